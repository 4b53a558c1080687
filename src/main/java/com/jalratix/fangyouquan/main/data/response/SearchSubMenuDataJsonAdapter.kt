/*
 * Converts between SearchSubMenuData and JSON objects with the keys "Value", "Text", "BaiduXPoint"
 * and "BaiduYPoint" using Moshi. fromJson reads the object once and matches each key to an index
 * in the options table. It stores each value in a local, then builds the object after the closing
 * brace. Value and Text are required, non-null strings. The two coordinates may be null or absent.
 * toJson always writes all four keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchSubMenuDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSubMenuData>() {
    /**
     * The indices 0–3 of these names must match the when branches in fromJson, so reordering one
     * without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Value", "Text", "BaiduXPoint", "BaiduYPoint")

    /**
     * The same String adapter reads and writes both Value and Text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Value")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "BaiduXPoint")

    override fun fromJson(reader: JsonReader): SearchSubMenuData {
        var value: String? = null
        var text: String? = null
        var baiduXPoint: Double? = null
        var baiduYPoint: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. A key that never appears is only caught
                // after the loop.
                0 -> value = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Value", "Value", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Text", "Text", reader)
                2 -> baiduXPoint = nullableDoubleAdapter.fromJson(reader)
                3 -> baiduYPoint = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned. For example,
                    // {"Value":"a","Text":"b","Extra":[1]} gives Value "a", Text "b" and null
                    // coordinates.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing Value or Text throws missingProperty here. A missing coordinate simply stays
        // null.
        return SearchSubMenuData(
                value ?: throw JsonErrors.missingProperty("Value", "Value", reader),
                text ?: throw JsonErrors.missingProperty("Text", "Text", reader),
                baiduXPoint,
                baiduYPoint
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchSubMenuData?) {
        // A null object is rejected, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Value")
        stringAdapter.toJson(writer, value.value)
        writer.name("Text")
        stringAdapter.toJson(writer, value.text)
        writer.name("BaiduXPoint")
        // A null coordinate is written as JSON null rather than being left out.
        nullableDoubleAdapter.toJson(writer, value.baiduXPoint)
        writer.name("BaiduYPoint")
        nullableDoubleAdapter.toJson(writer, value.baiduYPoint)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("SearchSubMenuData").append(')')
        }
    }
}
