/*
 * Reads and writes FollowDataGroup as a JSON object with the keys YearMonth, DayText and Follows.
 * Both string fields go through one shared String adapter, and the list goes through a
 * List<FollowData> adapter taken from the same Moshi instance. Reading collects the fields into
 * locals, skips unknown keys and builds the group once the object ends. Writing emits all three
 * keys in a fixed order, including null values.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FollowDataGroupJsonAdapter(moshi: Moshi) : JsonAdapter<FollowDataGroup>() {
  /**
   * selectName returns an index into this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("YearMonth", "DayText", "Follows")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "yearMonth")

  private val nullableListOfFollowDataAdapter: JsonAdapter<List<FollowData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FollowData::class.java), emptySet(),
      "follows")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FollowDataGroup").append(')') }

  public override fun fromJson(reader: JsonReader): FollowDataGroup {
    var yearMonth: String? = null
    var dayText: String? = null
    var follows: List<FollowData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> yearMonth = nullableStringAdapter.fromJson(reader)
        1 -> dayText = nullableStringAdapter.fromJson(reader)
        2 -> follows = nullableListOfFollowDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its whole value, nested or not, are both consumed so the reader
          // stays positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FollowDataGroup(
        yearMonth = yearMonth,
        dayText = dayText,
        follows = follows
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FollowDataGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("YearMonth")
    nullableStringAdapter.toJson(writer, value_.yearMonth)
    writer.name("DayText")
    nullableStringAdapter.toJson(writer, value_.dayText)
    writer.name("Follows")
    nullableListOfFollowDataAdapter.toJson(writer, value_.follows)
    writer.endObject()
  }
}
