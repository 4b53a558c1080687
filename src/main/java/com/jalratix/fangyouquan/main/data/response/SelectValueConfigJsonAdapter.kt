/*
 * Maps JSON objects with the keys "Name", "SelectValue" and "Value" to SelectValueConfig and back.
 * All three fields are nullable, so neither a JSON null nor a missing key raises an error; absent
 * keys just stay null. Unknown keys are skipped. toJson writes all three keys and emits null
 * values as JSON null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelectValueConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SelectValueConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "SelectValue", "Value")

    /**
     * One nullable String adapter serves all three keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Name")

    override fun fromJson(reader: JsonReader): SelectValueConfig {
        var name: String? = null
        var selectValue: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value wins. For example,
                // {"Name":"a","Name":"b"} gives a name of "b".
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> selectValue = nullableStringAdapter.fromJson(reader)
                2 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader in step for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} gives SelectValueConfig(null, null, null).
        return SelectValueConfig(
                name,
                selectValue,
                value
        )
    }

    override fun toJson(writer: JsonWriter, value: SelectValueConfig?) {
        // A null object is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("SelectValue")
        nullableStringAdapter.toJson(writer, value.selectValue)
        writer.name("Value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("SelectValueConfig").append(')')
        }
    }
}
