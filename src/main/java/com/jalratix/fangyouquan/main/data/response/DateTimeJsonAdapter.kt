/*
 * Reads and writes DateTime as a JSON object with TimeStamp and TimeText keys. fromJson collects
 * both values in one pass, skipping unknown keys, and then requires TimeStamp before it builds the
 * result. toJson writes both keys back in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DateTimeJsonAdapter(moshi: Moshi) : JsonAdapter<DateTime>() {
    private val options: JsonReader.Options = JsonReader.Options.of("TimeStamp",
            "TimeText")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "TimeStamp")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "TimeText")

    /**
     * A capacity of 30 is the exact length: 21 for the prefix, 8 for DateTime and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DateTime").append(')')
    }

    override fun fromJson(reader: JsonReader): DateTime {
        reader.beginObject()
        var TimeStamp: Long? = null
        var TimeText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A TimeStamp key whose value is null fails here with a JsonDataException naming
                // the property, while a key that is absent altogether is caught after the loop.
                0 -> TimeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("TimeStamp",
                        "TimeStamp", reader)
                1 -> TimeText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // TimeStamp stays null only when the key never appeared, so missingProperty reports that
        // case; TimeText may be absent and stays null.
        return DateTime(
                timeStamp = TimeStamp ?: throw Util.missingProperty("TimeStamp", "TimeStamp",
                        reader),
                timeText = TimeText
        )
    }

    override fun toJson(writer: JsonWriter, value: DateTime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TimeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("TimeText")
        nullableStringAdapter.toJson(writer, value.timeText)
        writer.endObject()
    }
}
