/*
 * Reads and writes ShareMiniReq as a JSON object with seven keys through Moshi. The constructor
 * resolves one nullable String adapter and one nullable Int adapter, and every field goes through
 * one of them. fromJson collects matched keys into locals, then builds the object, and toJson
 * emits the same keys in table order. Several JSON keys differ in case from their properties, so
 * both methods must use the spelling given in the options table.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareMiniReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareMiniReq>() {
    /**
     * Matching is exact, so a payload using iconUrl or shareTitle in lower case falls to the -1
     * branch and is skipped. Indices here must line up with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EmpId", "IconUrl",
        "ShareTarget", "ShareTitle", "ShareDescription", "Target", "TargetValue")

    /**
     * Six of the seven fields share this String adapter; only Target uses the Int adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "EmpId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "Target")

    /**
     * 34 is the exact length: 21 for the prefix, 12 for ShareMiniReq and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShareMiniReq").append(')') }

    override fun fromJson(reader: JsonReader): ShareMiniReq {
        // Keys absent from the input leave these locals null, and a repeated key overwrites the
        // earlier value.
        var EmpId: String? = null
        var IconUrl: String? = null
        var ShareTarget: String? = null
        var ShareTitle: String? = null
        var shareDescription: String? = null
        var Target: Int? = null
        var targetValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> EmpId = nullableStringAdapter.fromJson(reader)
                1 -> IconUrl = nullableStringAdapter.fromJson(reader)
                2 -> ShareTarget = nullableStringAdapter.fromJson(reader)
                3 -> ShareTitle = nullableStringAdapter.fromJson(reader)
                4 -> shareDescription = nullableStringAdapter.fromJson(reader)
                5 -> Target = nullableIntAdapter.fromJson(reader)
                6 -> targetValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed to step past the unknown entry and stay positioned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShareMiniReq(
                EmpId = EmpId,
                iconUrl = IconUrl,
                ShareTarget = ShareTarget,
                shareTitle = ShareTitle,
                ShareDescription = shareDescription,
                Target = Target,
                TargetValue = targetValue
        )
    }

    override fun toJson(writer: JsonWriter, value: ShareMiniReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values." )
        }
        // Every key is written, including nulls; the writer's serializeNulls setting decides
        // whether null entries reach the output.
        writer.beginObject()
        writer.name("EmpId")
        nullableStringAdapter.toJson(writer, value.EmpId)
        writer.name("IconUrl")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("ShareTarget")
        nullableStringAdapter.toJson(writer, value.ShareTarget)
        writer.name("ShareTitle")
        nullableStringAdapter.toJson(writer, value.shareTitle)
        writer.name("ShareDescription")
        nullableStringAdapter.toJson(writer, value.ShareDescription)
        writer.name("Target")
        nullableIntAdapter.toJson(writer, value.Target)
        writer.name("TargetValue")
        nullableStringAdapter.toJson(writer, value.TargetValue)
        writer.endObject()
    }
}
