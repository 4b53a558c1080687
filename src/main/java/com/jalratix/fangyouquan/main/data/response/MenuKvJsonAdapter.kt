/*
 * Reads and writes MenuKv as a JSON object with the required string keys "Key" and "Value", using
 * one string adapter from Moshi for both. Unknown keys are skipped when reading.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MenuKvJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuKv>() {
    /**
     * Index 0 is Key and index 1 is Value in selectName results; any other name returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Key", "Value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "Key")

    /**
     * Capacity 28 matches the length of "GeneratedJsonAdapter(MenuKv)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("MenuKv").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuKv {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Both keys are required and non-null: a JSON null throws unexpectedNull at once,
                // an absent key throws missingProperty after the object is closed, and a repeated
                // key keeps its last value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Key", "Key", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Value", "Value", reader)
            }
        }
        reader.endObject()
        return MenuKv(
            Key = key ?: throw JsonErrors.missingProperty("Key", "Key", reader),
            Value = value ?: throw JsonErrors.missingProperty("Value", "Value", reader)
        )
    }

    /**
     * A null value throws; wrap in nullSafe() to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value_: MenuKv?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Key")
        stringAdapter.toJson(writer, value_.Key)
        writer.name("Value")
        stringAdapter.toJson(writer, value_.Value)
        writer.endObject()
    }
}
