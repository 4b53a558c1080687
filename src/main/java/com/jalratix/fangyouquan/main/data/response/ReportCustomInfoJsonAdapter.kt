/*
 * Reads and writes ReportCustomInfo as a JSON object with the optional keys name, mobile,
 * areaCode, mobileValue and Sex. fromJson matches each key to an options index, fills a local
 * through a nullable String or Int adapter, and passes the locals to the constructor. toJson emits
 * the same five keys in the same order. The derived uid property is neither read nor written here.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportCustomInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCustomInfo>() {
    /**
     * Positions 0 to 4 must match the when branches in fromJson. For example, "Sex" at index 4
     * feeds the local sex, which then goes to the constructor's Sex parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "mobile", "areaCode",
        "mobileValue", "Sex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed Integer adapter lets a JSON null for Sex become null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "Sex")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ReportCustomInfo" + ")"

    override fun fromJson(reader: JsonReader): ReportCustomInfo {
        var name: String? = null
        var mobile: String? = null
        var areaCode: String? = null
        var mobileValue: String? = null
        var sex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys match exactly, case included, so "sex" or "Name" yields -1 and is skipped
            // rather than filling a field.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> mobile = nullableStringAdapter.fromJson(reader)
                2 -> areaCode = nullableStringAdapter.fromJson(reader)
                3 -> mobileValue = nullableStringAdapter.fromJson(reader)
                4 -> sex = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Every property is nullable, so absent or null keys simply leave the matching constructor
        // argument null.
        reader.endObject()
        return ReportCustomInfo(
            name = name,
            mobile = mobile,
            areaCode = areaCode,
            mobileValue = mobileValue,
            Sex = sex
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportCustomInfo?) {
        // A null root is refused here; wrapping the adapter with nullSafe handles it instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("areaCode")
        nullableStringAdapter.toJson(writer, value.areaCode)
        writer.name("mobileValue")
        nullableStringAdapter.toJson(writer, value.mobileValue)
        writer.name("Sex")
        nullableIntAdapter.toJson(writer, value.Sex)
        writer.endObject()
    }
}
