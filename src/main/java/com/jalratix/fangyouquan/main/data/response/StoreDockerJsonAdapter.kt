/*
 * Reads and writes StoreDocker as a JSON object with Moshi, using one nullable adapter for the
 * String fields and one for the Int fields. fromJson starts all seven fields as null, then matches
 * each name against options by index and fills the matching field. Missing keys stay null, and
 * names not in options are skipped together with their values. toJson writes the seven names in a
 * fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreDockerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreDocker>() {

  /**
   * Order matters here: selectName returns the position in this list, so the indices 0 to 6 in
   * fromJson must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "EmpId",
      "EmpName",
      "EmpNo",
      "FlagLeave",
      "Mobile",
      "StaffId",
      "TargetValue")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "EmpId")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null reads as null instead of failing as
   * a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "FlagLeave")

  override fun fromJson(reader: JsonReader): StoreDocker {
    reader.beginObject()
    var EmpId: String? = null
    var EmpName: String? = null
    var EmpNo: String? = null
    var FlagLeave: Int? = null
    var Mobile: String? = null
    var StaffId: Int? = null
    var TargetValue: String? = null
    while (reader.hasNext()) {
      // This returns -1 for a name not in options. The name is not consumed in that case, which is
      // why skipName comes before skipValue.
      when (reader.selectName(options)) {
        0 -> EmpId = nullableStringAdapter.fromJson(reader)
        1 -> EmpName = nullableStringAdapter.fromJson(reader)
        2 -> EmpNo = nullableStringAdapter.fromJson(reader)
        3 -> FlagLeave = nullableIntAdapter.fromJson(reader)
        4 -> Mobile = nullableStringAdapter.fromJson(reader)
        5 -> StaffId = nullableIntAdapter.fromJson(reader)
        6 -> TargetValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoreDocker(
        EmpId = EmpId,
        EmpName = EmpName,
        EmpNo = EmpNo,
        FlagLeave = FlagLeave,
        Mobile = Mobile,
        StaffId = StaffId,
        TargetValue = TargetValue
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreDocker?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EmpId")
    nullableStringAdapter.toJson(writer, value.EmpId)
    writer.name("EmpName")
    nullableStringAdapter.toJson(writer, value.EmpName)
    writer.name("EmpNo")
    nullableStringAdapter.toJson(writer, value.EmpNo)
    writer.name("FlagLeave")
    nullableIntAdapter.toJson(writer, value.FlagLeave)
    writer.name("Mobile")
    nullableStringAdapter.toJson(writer, value.Mobile)
    writer.name("StaffId")
    nullableIntAdapter.toJson(writer, value.StaffId)
    writer.name("TargetValue")
    nullableStringAdapter.toJson(writer, value.TargetValue)
    writer.endObject()
  }

  /**
   * 33 is only the starting capacity of the builder.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("StoreDocker").append(')')
  }.toString()
}
