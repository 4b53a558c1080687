/*
 * Converts ShareJson objects to and from JSON with Moshi, using nine keys. Three adapters, for
 * nullable Int, String and Boolean, are resolved once in the constructor and shared by both
 * directions. fromJson gathers values into locals and builds one ShareJson at the end, while
 * toJson writes the keys back in table order. The JSON key ShareUrl is capitalised but the
 * property is shareUrl, so both methods must keep that spelling to round-trip.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareJson>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must match the
     * when branches in fromJson; for example, thumbDataUrl is index 7.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("miniprogramType", "path", "userName", "webpageUrl", "withShareTicket", "shareDescription", "title", "thumbDataUrl", "ShareUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "miniprogramType")

    /**
     * This single String adapter serves all seven string fields, not only path.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "withShareTicket")

    /**
     * The capacity 31 is the exact result length: 21 characters for the prefix, 9 for ShareJson
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ShareJson").append(')') }

    override fun fromJson(reader: JsonReader): ShareJson {
        // Every field starts as null, so a key missing from the input leaves its property null,
        // and a key seen twice keeps its last value.
        var miniprogramType: Int? = null
        var path: String? = null
        var userName: String? = null
        var webpageUrl: String? = null
        var withShareTicket: Boolean? = null
        var shareDescription: String? = null
        var title: String? = null
        var thumbDataUrl: String? = null
        var shareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> miniprogramType = nullableIntAdapter.fromJson(reader)
                1 -> path = nullableStringAdapter.fromJson(reader)
                2 -> userName = nullableStringAdapter.fromJson(reader)
                3 -> webpageUrl = nullableStringAdapter.fromJson(reader)
                4 -> withShareTicket = nullableBooleanAdapter.fromJson(reader)
                5 -> shareDescription = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> thumbDataUrl = nullableStringAdapter.fromJson(reader)
                8 -> shareUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // unrecognised keys are ignored instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShareJson(
                miniprogramType = miniprogramType,
                path = path,
                userName = userName,
                webpageUrl = webpageUrl,
                withShareTicket = withShareTicket,
                shareDescription = shareDescription,
                title = title,
                thumbDataUrl = thumbDataUrl,
                shareUrl = shareUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ShareJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values." )
        }
        // All nine keys are written even when a value is null; whether a null entry appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("miniprogramType")
        nullableIntAdapter.toJson(writer, value.miniprogramType)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("webpageUrl")
        nullableStringAdapter.toJson(writer, value.webpageUrl)
        writer.name("withShareTicket")
        nullableBooleanAdapter.toJson(writer, value.withShareTicket)
        writer.name("shareDescription")
        nullableStringAdapter.toJson(writer, value.shareDescription)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("thumbDataUrl")
        nullableStringAdapter.toJson(writer, value.thumbDataUrl)
        writer.name("ShareUrl")
        nullableStringAdapter.toJson(writer, value.shareUrl)
        writer.endObject()
    }
}
