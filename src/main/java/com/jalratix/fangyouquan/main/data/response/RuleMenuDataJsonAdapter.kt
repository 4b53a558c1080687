/*
 * Reads and writes RuleMenuData as a JSON object with the keys FileUrl, ADID, AdTitle and
 * AdvertisType. fromJson collects each recognised key into a local variable and skips any other
 * key. Only after the closing brace does it build the value, and it fails when ADID or AdTitle is
 * absent or null; FileUrl and AdvertisType may be missing or null. toJson emits the same four keys
 * in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import json.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RuleMenuDataJsonAdapter(moshi: Moshi) : JsonAdapter<RuleMenuData>() {
    /**
     * The key order here fixes the indices matched in fromJson: 0 is FileUrl, 1 is ADID, 2 is
     * AdTitle and 3 is AdvertisType, and matching is case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FileUrl", "ADID", "AdTitle", "AdvertisType")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "FileUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "ADID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "AdTitle")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "AdvertisType")

    override fun toString(): String {
        // The capacity 34 is the exact length of GeneratedJsonAdapter(RuleMenuData), which is 21 +
        // 12 + 1.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RuleMenuData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RuleMenuData {
        var fileUrl: String? = null
        var adid: Int? = null
        var adTitle: String? = null
        var advertisType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, so unknown keys are skipped along
            // with their values, and a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> fileUrl = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    adid = this.intAdapter.fromJson(reader)
                    if (adid == null) {
                        throw JsonErrors.unexpectedNull("ADID", "ADID", reader)
                    }
                }

                2 -> {
                    adTitle = this.stringAdapter.fromJson(reader)
                    if (adTitle == null) {
                        throw JsonErrors.unexpectedNull("AdTitle", "AdTitle", reader)
                    }
                }

                3 -> advertisType = this.nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked here rather than in the loop, so an object lacking ADID
        // fails with missingProperty only after it has been read to its end.
        return RuleMenuData(
            fileUrl,
            adid ?: throw JsonErrors.missingProperty("ADID", "ADID", reader),
            adTitle ?: throw JsonErrors.missingProperty("AdTitle", "AdTitle", reader),
            advertisType
        )
    }

    override fun toJson(writer: JsonWriter, value_: RuleMenuData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FileUrl")
        this.nullableStringAdapter.toJson(writer, value_.fileUrl)
        writer.name("ADID")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.ADID))
        writer.name("AdTitle")
        this.stringAdapter.toJson(writer, value_.adTitle)
        writer.name("AdvertisType")
        this.nullableIntAdapter.toJson(writer, value_.advertisType)
        writer.endObject()
    }
}
