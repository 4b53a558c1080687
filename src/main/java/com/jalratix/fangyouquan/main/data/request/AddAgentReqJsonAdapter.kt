/*
 * Converts AddAgentReq to and from a JSON object with the keys EmpName, MobileValue, MobileCode
 * and DeptId. fromJson matches each key against options by index and keeps the values in local
 * nullables. It builds the object only after endObject, so it sees the whole object first. toJson
 * writes the same four keys in the same order. The JSON key DeptId maps to the property deptId.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddAgentReqJsonAdapter(moshi: Moshi) : JsonAdapter<AddAgentReq>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on that
   * order: index 3 must stay DeptId, or values go to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EmpName", "MobileValue",
      "MobileCode", "DeptId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "EmpName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "MobileCode")

  override fun fromJson(reader: JsonReader): AddAgentReq {
    var EmpName: String? = null
    var MobileValue: String? = null
    var MobileCode: String? = null
    var DeptId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once with unexpectedNull. An absent
        // key fails only after the whole object is read, with missingProperty.
        0 -> EmpName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EmpName",
            "EmpName", reader)
        1 -> MobileValue = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MobileValue",
            "MobileValue", reader)
        // MobileCode may be null or absent; either way the property ends up null.
        2 -> MobileCode = nullableStringAdapter.fromJson(reader)
        3 -> DeptId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DeptId",
            "DeptId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the value read last wins, because each match overwrites the local
    // variable.
    return AddAgentReq(
        EmpName = EmpName ?: throw JsonErrors.missingProperty("EmpName", "EmpName", reader),
        MobileValue = MobileValue ?: throw JsonErrors.missingProperty("MobileValue", "MobileValue",
            reader),
        MobileCode = MobileCode,
        deptId = DeptId ?: throw JsonErrors.missingProperty("DeptId", "DeptId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddAgentReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EmpName")
    stringAdapter.toJson(writer, value.EmpName)
    writer.name("MobileValue")
    stringAdapter.toJson(writer, value.MobileValue)
    writer.name("MobileCode")
    nullableStringAdapter.toJson(writer, value.MobileCode)
    writer.name("DeptId")
    stringAdapter.toJson(writer, value.deptId)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("AddAgentReq").append(')')
  }
}
