/*
 * Converts MiveNoInfo to and from a JSON object with three keys, using one DateTime adapter and
 * one String adapter that FollowType and EmpName share. fromJson fills three locals that start as
 * null from whatever keys appear and builds the class at the end; toJson writes the three keys
 * back in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MiveNoInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MiveNoInfo>() {
    /**
     * The positions here drive the when-branches in fromJson, with FollowTime at 0, FollowType at
     * 1 and EmpName at 2; a new key needs a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FollowTime", "FollowType",
            "EmpName")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
            emptySet(), "FollowTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "FollowType")

    /**
     * 37 is the exact length: 21 for the prefix, 15 for "MiveNoInfo", 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MiveNoInfo").append(')') }

    override fun fromJson(reader: JsonReader): MiveNoInfo {
        var followTime: DateTime? = null
        var followType: String? = null
        var empName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> followTime = nullableDateTimeAdapter.fromJson(reader)
                1 -> followType = nullableStringAdapter.fromJson(reader)
                2 -> empName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value to keep the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiveNoInfo(
                FollowTime = followTime,
                FollowType = followType,
                EmpName = empName
        )
    }

    /**
     * A null field goes to its nullable adapter, and the key is then written as null or left out
     * according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MiveNoInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FollowTime")
        nullableDateTimeAdapter.toJson(writer, value_.FollowTime)
        writer.name("FollowType")
        nullableStringAdapter.toJson(writer, value_.FollowType)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.EmpName)
        writer.endObject()
    }
}
