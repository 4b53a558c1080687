/*
 * Converts HisJumpData to and from a flat JSON object of four string fields, using one nullable
 * string adapter for all of them. fromJson collects values in locals while walking the keys in any
 * order, then builds the object once after endObject. toJson writes the keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter

public class HisJumpDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HisJumpData>() {
  /**
   * The index of each name is the selectName result matched below, from 0 for "RecordTime" through
   * 3 for "JumpPointRemark".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("RecordTime", "CommssionText",
      "EstTypes", "JumpPointRemark")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "RecordTime")

  /**
   * 33 is the length of "GeneratedJsonAdapter(HisJumpData)": 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HisJumpData").append(')') }

  public override fun fromJson(reader: JsonReader): HisJumpData {
    // Example: the input {"EstTypes":"a","Extra":1} yields EstTypes "a" with the other three null,
    // and "Extra" is skipped.
    var recordTime: String? = null
    var commssionText: String? = null
    var estTypes: String? = null
    var jumpPointRemark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recordTime = nullableStringAdapter.fromJson(reader)
        1 -> commssionText = nullableStringAdapter.fromJson(reader)
        2 -> estTypes = nullableStringAdapter.fromJson(reader)
        3 -> jumpPointRemark = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HisJumpData(
        RecordTime = recordTime,
        CommssionText = commssionText,
        EstTypes = estTypes,
        JumpPointRemark = jumpPointRemark
    )
  }

  public override fun toJson(writer: JsonWriter, data: HisJumpData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These calls fix the output key order, whatever order the input had.
    writer.name("RecordTime")
    nullableStringAdapter.toJson(writer, data.RecordTime)
    writer.name("CommssionText")
    nullableStringAdapter.toJson(writer, data.CommssionText)
    writer.name("EstTypes")
    nullableStringAdapter.toJson(writer, data.EstTypes)
    writer.name("JumpPointRemark")
    nullableStringAdapter.toJson(writer, data.JumpPointRemark)
    writer.endObject()
  }
}
