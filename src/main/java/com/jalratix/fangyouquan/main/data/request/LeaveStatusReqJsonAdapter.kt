/*
 * Reads and writes LeaveStatusReq as a JSON object, mapping the key EmpId to the empId property
 * and IsLeave to IsLeave. Both values are required in each direction, with no defaults to fall
 * back on.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeaveStatusReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeaveStatusReq>() {
  /**
   * The JSON key is capitalised EmpId while the property is empId; changing only one of these
   * spellings breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EmpId", "IsLeave")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "EmpId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "IsLeave")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LeaveStatusReq").append(')') }

  override fun fromJson(reader: JsonReader): LeaveStatusReq {
    var EmpId: String? = null
    var IsLeave: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails here as unexpectedNull; a repeated key keeps the last
        // value.
        0 -> EmpId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EmpId", "EmpId",
            reader)
        1 -> IsLeave = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("IsLeave",
            "IsLeave", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen is still null and throws missingProperty, so an object with only
    // IsLeave is rejected.
    return LeaveStatusReq(
        empId = EmpId ?: throw JsonErrors.missingProperty("EmpId", "EmpId", reader),
        IsLeave = IsLeave ?: throw JsonErrors.missingProperty("IsLeave", "IsLeave", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LeaveStatusReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EmpId")
    stringAdapter.toJson(writer, value.empId)
    writer.name("IsLeave")
    booleanAdapter.toJson(writer, value.IsLeave)
    writer.endObject()
  }
}
