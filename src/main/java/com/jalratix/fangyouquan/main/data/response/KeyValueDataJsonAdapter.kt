/*
 * Maps KeyValueData to a JSON object with the string names Key and Value, using one string adapter
 * for both fields. fromJson scans the names in any order through the options index and skips
 * unknown ones. It rejects both an explicit null and a missing entry, so the result always holds
 * two non-null strings. toJson writes Key first, then Value.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KeyValueDataJsonAdapter(moshi: Moshi) : JsonAdapter<KeyValueData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "Key",
        "Value"
    )
    /**
     * The third argument names Key, yet this same instance also reads and writes Value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Key")

    override fun fromJson(reader: JsonReader): KeyValueData? {
        reader.beginObject()
        var key: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Key", "Key", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Value", "Value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"Key":"a","Value":null} fails in the Value branch of the loop, while
        // {"Key":"a"} gets through the loop and fails here.
        return KeyValueData(
            Key = key ?: throw JsonErrors.missingProperty("Key", "Key", reader),
            Value = value ?: throw JsonErrors.missingProperty("Value", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KeyValueData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Key")
        stringAdapter.toJson(writer, value.Key)
        writer.name("Value")
        stringAdapter.toJson(writer, value.Value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KeyValueData)"
    }
}
