/*
 * Maps RuleNotice to and from a JSON object keyed NID, NoticeTitle, NoticeDescription and
 * NewDetailPageUrl, where the two middle keys differ in case from the property names. fromJson
 * gathers the keys into local variables, skips any others, and requires only NID; the three
 * strings may be missing or null. toJson writes all four keys in that order and refuses a null
 * notice.
 */
package com.jalratix.fangyouquan.main.data.response

import json.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RuleNoticeJsonAdapter(moshi: Moshi) : JsonAdapter<RuleNotice>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("NID", "NoticeTitle", "NoticeDescription", "NewDetailPageUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "NID")
    /**
     * One nullable String adapter serves all three string fields, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "NoticeTitle")

    override fun toString(): String {
        // The capacity 32 is the exact length of GeneratedJsonAdapter(RuleNotice), which is 21 +
        // 10 + 1.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("RuleNotice").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RuleNotice {
        var nid: Int? = null
        var noticeTitle: String? = null
        var noticeDescription: String? = null
        var newDetailPageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the options order. A key that is not listed gives -1 and its
            // value is skipped, and a repeated key keeps its last value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nid = this.intAdapter.fromJson(reader)
                    if (nid == null) {
                        throw JsonErrors.unexpectedNull("NID", "NID", reader)
                    }
                }

                1 -> noticeTitle = this.nullableStringAdapter.fromJson(reader)
                2 -> noticeDescription = this.nullableStringAdapter.fromJson(reader)
                3 -> newDetailPageUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing NID is reported only once the whole object has been consumed, so for
        // {"NoticeTitle":"a"} this throws missingProperty.
        return RuleNotice(
            nid ?: throw JsonErrors.missingProperty(
                "NID",
                "NID",
                reader
            ), noticeTitle, noticeDescription, newDetailPageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: RuleNotice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("NID")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.NID))
        writer.name("NoticeTitle")
        this.nullableStringAdapter.toJson(writer, value_.noticeTitle)
        writer.name("NoticeDescription")
        this.nullableStringAdapter.toJson(writer, value_.noticeDescription)
        writer.name("NewDetailPageUrl")
        this.nullableStringAdapter.toJson(writer, value_.NewDetailPageUrl)
        writer.endObject()
    }
}
