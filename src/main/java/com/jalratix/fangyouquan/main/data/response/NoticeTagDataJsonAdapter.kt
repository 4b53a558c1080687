/*
 * Turns JSON objects into NoticeTagData and back through Moshi. fromJson collects TagName and
 * IsUsed, skips any other key, then builds the value; toJson writes both keys in that order.
 * TagName may be null or absent, but IsUsed must be present and non-null.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 通知标签
 *
 * Generated adapter for [NoticeTagData].
 */
class NoticeTagDataJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeTagData>() {
    /**
     * selectName returns the index of a matched key in this list, so this order must match the
     * branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TagName", "IsUsed")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "TagName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "IsUsed")

    override fun toString(): String = "GeneratedJsonAdapter(NoticeTagData)"

    override fun fromJson(reader: JsonReader): NoticeTagData {
        var tagName: String? = null
        var isUsed: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tagName = nullableStringAdapter.fromJson(reader)
                // A null IsUsed fails here at once, while a missing IsUsed only fails after
                // endObject, when the value is built.
                1 -> isUsed = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("IsUsed", "IsUsed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NoticeTagData(
            tagName,
            isUsed ?: throw JsonErrors.missingProperty("IsUsed", "IsUsed", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null, so callers that may pass null must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NoticeTagData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TagName")
        nullableStringAdapter.toJson(writer, value_.tagName)
        writer.name("IsUsed")
        intAdapter.toJson(writer, value_.IsUsed)
        writer.endObject()
    }
}
