/*
 * Converts FollowHintNew to and from a JSON object with the keys DayFollowStat and Follows. Each
 * list is delegated to an adapter that Moshi builds for the parameterized List type. Reading
 * leaves the list for an absent key null and skips unknown keys, and writing always emits both
 * keys.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FollowHintNewJsonAdapter(moshi: Moshi) : JsonAdapter<FollowHintNew>() {
    private val options: JsonReader.Options = JsonReader.Options.of("DayFollowStat", "Follows")
    /**
     * Types.newParameterizedType keeps the element type, so elements decode as DayFollowStat
     * rather than as generic maps.
     */
    private val nullableListOfDayFollowStatAdapter: JsonAdapter<List<DayFollowStat>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DayFollowStat::class.java),
            emptySet(),
            "DayFollowStat"
        )
    private val nullableListOfFollowDataAdapter: JsonAdapter<List<FollowData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FollowData::class.java),
        emptySet(),
        "follows"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"FollowHintNew"})"

    /**
     * A repeated key keeps its last value, and a null or missing list stays null rather than
     * becoming empty.
     */
    override fun fromJson(reader: JsonReader): FollowHintNew {
        var dayFollowStat: List<DayFollowStat>? = null
        var follows: List<FollowData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dayFollowStat = nullableListOfDayFollowStatAdapter.fromJson(reader)
                1 -> follows = nullableListOfFollowDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FollowHintNew(
            dayFollowStat,
            follows
        )
    }

    /**
     * Null input is refused, so a caller that may pass null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: FollowHintNew?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DayFollowStat")
        nullableListOfDayFollowStatAdapter.toJson(writer, value.dayFollowStat)
        writer.name("Follows")
        nullableListOfFollowDataAdapter.toJson(writer, value.follows)
        writer.endObject()
    }
}
