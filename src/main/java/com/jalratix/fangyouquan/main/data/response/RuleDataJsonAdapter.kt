/*
 * Converts between RuleData instances and JSON objects with the keys RuleId, EstateExtName,
 * BaiduXpoint and BaiduYpoint, using Moshi. At construction the class asks the Moshi instance for
 * one nullable adapter per value type, and fromJson and toJson pass each field's value to the
 * matching adapter. Reading fills one local variable per key and builds the object only after the
 * closing brace is consumed. Writing emits the four keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RuleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RuleData>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must stay
     * in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "RuleId",
            "EstateExtName",
            "BaiduXpoint",
            "BaiduYpoint")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "RuleId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "EstateExtName")

    /**
     * This one adapter is used for both coordinate fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "BaiduXpoint")

    override fun toString(): String = "GeneratedJsonAdapter(RuleData)"

    override fun fromJson(reader: JsonReader): RuleData {
        var ruleId: Int? = null
        var estateExtName: String? = null
        var baiduXpoint: Double? = null
        var baiduYpoint: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a key that never appears leaves
                // its field null. For {"RuleId":5,"Foo":1} the result is RuleData(5, null, null,
                // null), because "Foo" takes the -1 branch.
                0 -> ruleId = nullableIntAdapter.fromJson(reader)
                1 -> estateExtName = nullableStringAdapter.fromJson(reader)
                2 -> baiduXpoint = nullableDoubleAdapter.fromJson(reader)
                3 -> baiduYpoint = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RuleData(
                RuleId = ruleId,
                EstateExtName = estateExtName,
                BaiduXpoint = baiduXpoint,
                BaiduYpoint = baiduYpoint)
    }

    override fun toJson(writer: JsonWriter, value_: RuleData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value_.RuleId)

        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value_.EstateExtName)

        writer.name("BaiduXpoint")
        nullableDoubleAdapter.toJson(writer, value_.BaiduXpoint)

        writer.name("BaiduYpoint")
        nullableDoubleAdapter.toJson(writer, value_.BaiduYpoint)

        writer.endObject()
    }
}
