/*
 * Converts DateData to and from a JSON object with the keys TimeStamp and TimeText, using Moshi's
 * adapters for Long and String. fromJson collects each field into a nullable local and skips
 * unknown keys. It builds the object only after the closing brace, so key order does not matter.
 * toJson writes both keys in a fixed order and rejects a null value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DateDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateData>() {
    /**
     * selectName returns a key's index in this list, so the when branches 0 and 1 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TimeStamp", "TimeText")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "TimeStamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "TimeText")

    override fun toString(): String = StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("DateData").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): DateData? {
        var timeStamp: Long? = null
        var timeText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once rather than being reported as missing later, and
                // a repeated key keeps its last value.
                0 -> timeStamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("TimeStamp", "TimeStamp", reader)
                1 -> timeText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("TimeText", "TimeText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DateData(
            TimeStamp = timeStamp ?: throw Util.missingProperty("TimeStamp", "TimeStamp", reader),
            TimeText = timeText ?: throw Util.missingProperty("TimeText", "TimeText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DateData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TimeStamp")
        longAdapter.toJson(writer, value.TimeStamp)
        writer.name("TimeText")
        stringAdapter.toJson(writer, value.TimeText)
        writer.endObject()
    }
}
