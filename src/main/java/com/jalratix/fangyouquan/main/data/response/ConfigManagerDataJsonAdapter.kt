/*
 * Reads and writes ConfigManagerData as a JSON object with the keys Name, Value and Icon. Name
 * must be present and non-null. Value and Icon may be absent or null, and both use the one
 * nullable string adapter. Unknown keys are skipped. If a key appears twice, the value read last
 * is kept.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigManagerDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigManagerData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Value", "Icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Name")

    /**
     * Value and Icon share this adapter. When it returns null, the result is stored, whereas a
     * null Name throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Value")

    /**
     * 39 is the exact length: a 21-character prefix, the 17-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ConfigManagerData").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigManagerData {
        var name: String? = null
        var value: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Name", "Name", reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // The unmatched name was skipped first, which leaves the reader at its value,
                    // and this call discards it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Value and Icon stay null if their keys never appeared. Only a missing Name throws here.
        return ConfigManagerData(name ?: throw JsonErrors.missingProperty("Name", "Name", reader), value, icon)
    }

    override fun toJson(writer: JsonWriter, data: ConfigManagerData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, data.name)
        writer.name("Value")
        nullableStringAdapter.toJson(writer, data.value)
        writer.name("Icon")
        nullableStringAdapter.toJson(writer, data.icon)
        writer.endObject()
    }
}
