/*
 * Converts EstateRuleData to and from a JSON object with Moshi, matching the keys EstateExtName,
 * RuleId, BaiduXPoint and BaiduYPoint by exact name. Reading puts each member into a local that
 * starts as null, so a missing key or a JSON null leaves that property null, and unknown keys are
 * skipped. Writing emits all four names in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EstateRuleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateRuleData>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EstateExtName", "RuleId",
            "BaiduXPoint", "BaiduYPoint")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "EstateExtName")

    /**
     * The boxed Integer type is requested so that a JSON null reads as a null RuleId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "RuleId")

    /**
     * Both BaiduXPoint and BaiduYPoint are read and written through this one adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "BaiduXPoint")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EstateRuleData").append(')')
    }

    override fun fromJson(reader: JsonReader): EstateRuleData {
        var EstateExtName: String? = null
        var RuleId: Int? = null
        var BaiduXPoint: Double? = null
        var BaiduYPoint: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value: two RuleId members, 3 then 7, give 7.
            when (reader.selectName(options)) {
                0 -> EstateExtName = nullableStringAdapter.fromJson(reader)
                1 -> RuleId = nullableIntAdapter.fromJson(reader)
                2 -> BaiduXPoint = nullableDoubleAdapter.fromJson(reader)
                3 -> BaiduYPoint = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name and its value
                    // are both skipped to reach the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EstateRuleData(
                EstateExtName = EstateExtName,
                RuleId = RuleId,
                BaiduXPoint = BaiduXPoint,
                BaiduYPoint = BaiduYPoint
                )
    }

    override fun toJson(writer: JsonWriter, value: EstateRuleData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value.EstateExtName)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value.RuleId)
        writer.name("BaiduXPoint")
        nullableDoubleAdapter.toJson(writer, value.BaiduXPoint)
        writer.name("BaiduYPoint")
        nullableDoubleAdapter.toJson(writer, value.BaiduYPoint)
        writer.endObject()
    }
}
