/*
 * Maps UpdateAgentReq to and from JSON, using the capitalised keys EmpId, EmpName and DeptId for
 * the properties empId, empName and deptId. One shared string adapter handles all three, and every
 * field is required. fromJson rejects a null value as soon as it is read and rejects an absent key
 * once the object ends. toJson writes the fields back in the same order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateAgentReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateAgentReq>() {

  /**
   * Matching is exact, so a payload using the property spellings such as empId has those keys
   * skipped as unknown, and it then fails as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EmpId", "EmpName", "DeptId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "EmpId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdateAgentReq").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateAgentReq {
    var EmpId: String? = null
    var EmpName: String? = null
    var DeptId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          EmpId = stringAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("EmpId", "EmpId", reader)
        }
        1 -> {
          EmpName = stringAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("EmpName", "EmpName", reader)
        }
        2 -> {
          DeptId = stringAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("DeptId", "DeptId", reader)
        }
      }
    }
    reader.endObject()
    // The ?: throw checks run in argument order, so when several keys are absent only EmpId is
    // reported.
    return UpdateAgentReq(
        empId = EmpId ?: throw JsonErrors.missingProperty("EmpId", "EmpId", reader),
        empName = EmpName ?: throw JsonErrors.missingProperty("EmpName", "EmpName", reader),
        deptId = DeptId ?: throw JsonErrors.missingProperty("DeptId", "DeptId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAgentReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EmpId")
    stringAdapter.toJson(writer, value_.empId)
    writer.name("EmpName")
    stringAdapter.toJson(writer, value_.empName)
    writer.name("DeptId")
    stringAdapter.toJson(writer, value_.deptId)
    writer.endObject()
  }
}
