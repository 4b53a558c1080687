/*
 * Reads and writes EmpData as a JSON object with PascalCase keys, matching names through a fixed
 * option table and keeping the last value seen for each key. Only EmpId is required: a JSON null
 * for it fails inside the loop, and a missing key fails after it. Every other field accepts null
 * or absence and stays null. EmpData declares no default values, so fromJson calls the primary
 * constructor directly and needs no presence mask or reflected constructor.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

class EmpDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmpData>() {
    /**
     * The index order must match the when branches in fromJson. The keys differ from the Kotlin
     * names by case; for example, "IconUrl" fills iconUrl.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("EmpId", "EmpName", "Mobile", "IconUrl", "ComName", "StoreName",
            "Accid", "StaffId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "EmpId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "EmpName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "StaffId")

    /**
     * Capacity 29 is the exact result length: 21 for "GeneratedJsonAdapter(", 7 for "EmpData" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("EmpData").append(')')
    }

    override fun fromJson(reader: JsonReader): EmpData {
        var EmpId: String? = null
        var EmpName: String? = null
        var Mobile: String? = null
        var IconUrl: String? = null
        var ComName: String? = null
        var StoreName: String? = null
        var Accid: String? = null
        var StaffId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of waiting for the missing-property
                // check after the loop.
                0 -> EmpId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EmpId", "EmpId", reader)
                1 -> EmpName = nullableStringAdapter.fromJson(reader)
                2 -> Mobile = nullableStringAdapter.fromJson(reader)
                3 -> IconUrl = nullableStringAdapter.fromJson(reader)
                4 -> ComName = nullableStringAdapter.fromJson(reader)
                5 -> StoreName = nullableStringAdapter.fromJson(reader)
                6 -> Accid = nullableStringAdapter.fromJson(reader)
                7 -> StaffId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // EmpId is the only required check; its absence throws missingProperty, while every other
        // argument may be null.
        return EmpData(
                EmpId = EmpId ?: throw JsonErrors.missingProperty("EmpId", "EmpId", reader),
                empName = EmpName,
                mobile = Mobile,
                iconUrl = IconUrl,
                comName = ComName,
                storeName = StoreName,
                accid = Accid,
                staffId = StaffId
        )
    }

    /**
     * Emits all eight keys in option-table order, and null fields follow the writer's
     * serializeNulls setting. A null EmpData throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EmpData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EmpId")
        stringAdapter.toJson(writer, value_.EmpId)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.empName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("IconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("ComName")
        nullableStringAdapter.toJson(writer, value_.comName)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, value_.storeName)
        writer.name("Accid")
        nullableStringAdapter.toJson(writer, value_.accid)
        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, value_.staffId)
        writer.endObject()
    }
}
