/*
 * Maps EstateRule to and from JSON whose keys are RuleId and EstateExtName, which differ in case
 * from the Kotlin property names. Both fields are nullable and have no defaults, so fromJson calls
 * the primary constructor directly, and a missing key simply yields null.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EstateRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateRule>() {
    /**
     * The order of names here fixes the selectName results 0 and 1 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId", "EstateExtName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "RuleId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "EstateExtName"
    )

    override fun fromJson(reader: JsonReader): EstateRule {
        var RuleId: Int? = null
        var EstateExtName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key both end as a null field, so the two cannot be
                // told apart after parsing.
                0 -> RuleId = nullableIntAdapter.fromJson(reader)
                1 -> EstateExtName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys that match no option exactly, such as lowercase ruleId, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EstateRule(
            ruleId = RuleId,
            estateExtName = EstateExtName
        )
    }

    override fun toJson(writer: JsonWriter, value: EstateRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value.ruleId)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value.estateExtName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EstateRule)"
}
