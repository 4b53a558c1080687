/*
 * Converts CouponUsedData to and from a JSON object with the keys UsedCount, CanUsedCount and
 * RemindText. fromJson makes one pass over the object, matches each name against options by index
 * and hands the value to the adapter for that slot. It builds the object only from what was
 * collected, and toJson writes the three keys back in a fixed order. Every field is nullable here,
 * so an absent key and a JSON null both end up as null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponUsedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponUsedData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("UsedCount", "CanUsedCount",
      "RemindText")

  /**
   * One adapter serves both integer keys, and the boxed type makes a JSON null decode to null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "UsedCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "RemindText")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CouponUsedData").append(')') }

  override fun fromJson(reader: JsonReader): CouponUsedData? {
    var usedCount: Int? = null
    var canUsedCount: Int? = null
    var remindText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order of names in options, and a repeated key overwrites the value read
      // earlier.
      when (reader.selectName(options)) {
        0 -> usedCount = nullableIntAdapter.fromJson(reader)
        1 -> canUsedCount = nullableIntAdapter.fromJson(reader)
        2 -> remindText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponUsedData(
        UsedCount = usedCount,
        CanUsedCount = canUsedCount,
        RemindText = remindText
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouponUsedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UsedCount")
    nullableIntAdapter.toJson(writer, value_.UsedCount)
    writer.name("CanUsedCount")
    nullableIntAdapter.toJson(writer, value_.CanUsedCount)
    writer.name("RemindText")
    nullableStringAdapter.toJson(writer, value_.RemindText)
    writer.endObject()
  }
}
