/*
 * Converts ReportKeyValue to and from a JSON object with the keys StyleName, Value and Colour. All
 * three fields are read and written through one nullable String adapter, obtained once from the
 * supplied Moshi. fromJson matches each key against the precomputed options, skips unknown keys,
 * and leaves any absent key null. toJson writes the three keys in a fixed order and rejects a null
 * ReportKeyValue.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import kotlin.collections.emptySet

class ReportKeyValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportKeyValue>() {
    /**
     * The index order here (0 StyleName, 1 Value, 2 Colour) must match the branches in fromJson,
     * so reordering one without the other puts values in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StyleName", "Value", "Colour")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "StyleName")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ReportKeyValue").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportKeyValue {
        reader.beginObject()
        var styleName: String? = null
        var value: String? = null
        var colour: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. A key that appears twice keeps its
            // last value, because each match overwrites the variable.
            when (reader.selectName(options)) {
                0 -> styleName = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> colour = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // would see the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportKeyValue(
                styleName = styleName,
                value = value,
                colour = colour)
    }

    override fun toJson(writer: JsonWriter, value: ReportKeyValue?) {
        // This throws instead of writing JSON null, so a nullable ReportKeyValue needs the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StyleName")
        nullableStringAdapter.toJson(writer, value.styleName)
        writer.name("Value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("Colour")
        nullableStringAdapter.toJson(writer, value.colour)
        writer.endObject()
    }
}
