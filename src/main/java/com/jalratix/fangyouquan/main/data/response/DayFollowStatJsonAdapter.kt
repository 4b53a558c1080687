/*
 * Maps DayFollowStat to and from a JSON object with the keys Day and YearMonth, sharing one
 * nullable string adapter for both. fromJson fills whichever keys are present and skips the rest,
 * so an empty object gives a result with both fields null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DayFollowStatJsonAdapter(moshi: Moshi) : JsonAdapter<DayFollowStat>() {
    /**
     * Index 0 is Day and index 1 is YearMonth, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Day", "YearMonth")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Day")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DayFollowStat").append(')')
    }

    override fun fromJson(reader: JsonReader): DayFollowStat {
        reader.beginObject()
        var Day: String? = null
        var YearMonth: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> Day = nullableStringAdapter.fromJson(reader)
                1 -> YearMonth = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DayFollowStat(
                day = Day,
                YearMonth = YearMonth
        )
    }

    override fun toJson(writer: JsonWriter, value: DayFollowStat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed on to the string adapter, and the writer's serializeNulls setting
        // decides whether the null is written or the name is dropped.
        writer.beginObject()
        writer.name("Day")
        nullableStringAdapter.toJson(writer, value.day)
        writer.name("YearMonth")
        nullableStringAdapter.toJson(writer, value.YearMonth)
        writer.endObject()
    }
}
