/*
 * Converts WebMenu.Param to and from a JSON object with optional text and url keys, skipping any
 * other names.
 */
package com.jalratix.fangyouquan.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebMenu_ParamJsonAdapter(moshi: Moshi) : JsonAdapter<WebMenu.Param>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

    /**
     * Shared by both fields, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"WebMenu.Param"})"
    }

    /**
     * Neither key is required: an absent key or an explicit null both leave the field null, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WebMenu.Param {
        var text: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebMenu.Param(
            text = text,
            url = url
        )
    }

    /**
     * writer.name is called for both keys, text before url; a null value goes to
     * nullableStringAdapter, so how it appears depends on that adapter and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, param: WebMenu.Param?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, param.text)

        writer.name("url")
        nullableStringAdapter.toJson(writer, param.url)
        writer.endObject()
    }
}
