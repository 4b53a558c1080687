/*
 * Converts WebMenu to and from a JSON object whose only required key is param, passing the nested
 * object to the Param adapter obtained from Moshi.
 */
package com.jalratix.fangyouquan.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

class WebMenuJsonAdapter(moshi: Moshi) : JsonAdapter<WebMenu>() {
    private val options: JsonReader.Options = JsonReader.Options.of("param")

    private val paramAdapter: JsonAdapter<WebMenu.Param> = moshi.adapter(WebMenu.Param::class.java, emptySet(), "param")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"WebMenu"})"
    }

    override fun fromJson(reader: JsonReader): WebMenu {
        // Stays null until param is read, so after the loop a null means the key never appeared.
        var param: WebMenu.Param? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for param fails here with unexpectedNull; if the key repeats,
                // the last value wins.
                0 -> param = paramAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("param_", "param", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // param can still be null here only when the key never appeared, which raises
        // missingProperty instead.
        return WebMenu(
            param = param ?: throw JsonErrors.missingProperty("param_", "param", reader)
        )
    }

    override fun toJson(writer: JsonWriter, webMenu: WebMenu?) {
        if (webMenu == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("param")
        paramAdapter.toJson(writer, webMenu.param)
        writer.endObject()
    }
}
