/*
 * Reads and writes KeyObjData as a JSON object with the names Key and Value, where Value may hold
 * any JSON shape. Key goes through a string adapter and must be present and non-null. Value goes
 * through Moshi's adapter for Any, so it may be null or absent. Unknown names are skipped, and the
 * names may come in any order.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KeyObjDataJsonAdapter(moshi: Moshi) : JsonAdapter<KeyObjData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "Key",
        "Value"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Key")
    /**
     * Moshi's adapter for Any yields maps, lists, strings, doubles, booleans or null, so a JSON 3
     * arrives as 3.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "Value")

    override fun fromJson(reader: JsonReader): KeyObjData? {
        reader.beginObject()
        var key: String? = null
        var value: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Key", "Key", reader)
                1 -> value = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike Key, a missing Value is not an error, so {"Key":"k"} gives KeyObjData("k", null).
        return KeyObjData(
            key = key ?: throw JsonErrors.missingProperty("Key", "Key", reader),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: KeyObjData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Key")
        stringAdapter.toJson(writer, value.key)
        writer.name("Value")
        nullableAnyAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KeyObjData)"
    }
}
