/*
 * Reads and writes CustomerTag as a JSON object with the keys ColorValue and TagName, using one
 * nullable String adapter for both.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerTagJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerTag>() {
    /**
     * Index 0 is ColorValue and index 1 is TagName, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ColorValue", "TagName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ColorValue")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CustomerTag {
        var colorValue: String? = null
        var tagName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its local null. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> colorValue = nullableStringAdapter.fromJson(reader)
                1 -> tagName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is not consumed by selectName, so skipName runs first and
                    // skipValue then drops the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerTag(colorValue, tagName)
    }

    override fun toJson(writer: JsonWriter, tag: CustomerTag?) {
        // Only a null tag is rejected here; null fields are still written through the nullable
        // adapter.
        if (tag == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ColorValue")
        nullableStringAdapter.toJson(writer, tag.ColorValue)

        writer.name("TagName")
        nullableStringAdapter.toJson(writer, tag.TagName)

        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("CustomerTag").append(')')
        return sb.toString()
    }
}
