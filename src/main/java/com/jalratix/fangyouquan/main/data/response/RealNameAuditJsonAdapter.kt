/*
 * Converts RealNameAudit to and from a JSON object, using string, nullable-string and int adapters
 * taken from the given Moshi. fromJson gathers each matched key into a nullable local and builds
 * the record once the object closes. A required key that is explicitly null or absent makes
 * decoding fail. toJson writes all twelve keys in a fixed order. The JSON names PortraitUrl and
 * NationalEmblemUrl differ in case from their Kotlin properties.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RealNameAuditJsonAdapter(moshi: Moshi) : JsonAdapter<RealNameAudit>() {
  /**
   * Index order drives the when branches in fromJson, with EmpId at 0 through NationalEmblemUrl at
   * 11, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EmpId", "StaffId",
      "EmpName", "RealName", "CardNo", "Mobile", "ComName", "StoreName", "AuditStatus",
      "StartTime", "PortraitUrl", "NationalEmblemUrl")

  /**
   * Shared by the nine required string fields. It returns null for a JSON null, and the caller
   * then rejects that value.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "EmpId")

  /**
   * Used only for ComName and StoreName, which accept absence and JSON null alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ComName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "AuditStatus")

  /**
   * Capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RealNameAudit").append(')') }

  override fun fromJson(reader: JsonReader): RealNameAudit {
    var EmpId: String? = null
    var StaffId: String? = null
    var EmpName: String? = null
    var RealName: String? = null
    var CardNo: String? = null
    var Mobile: String? = null
    var ComName: String? = null
    var StoreName: String? = null
    // Boxed so that an absent AuditStatus stays null and can be told apart from a real 0.
    var AuditStatus: Int? = null
    var StartTime: String? = null
    var PortraitUrl: String? = null
    var NationalEmblemUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here at once, while a key that never appears is caught later by
          // missingProperty.
          EmpId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("EmpId", "EmpId", reader)
        }
        1 -> {
          StaffId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StaffId", "StaffId", reader)
        }
        2 -> {
          EmpName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("EmpName", "EmpName", reader)
        }
        3 -> {
          RealName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("RealName", "RealName", reader)
        }
        4 -> {
          CardNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("CardNo", "CardNo", reader)
        }
        5 -> {
          Mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Mobile", "Mobile", reader)
        }
        6 -> 
          ComName = nullableStringAdapter.fromJson(reader)
        7 -> 
          StoreName = nullableStringAdapter.fromJson(reader)
        8 -> {
          AuditStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("AuditStatus", "AuditStatus", reader)
        }
        9 -> {
          StartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StartTime", "StartTime", reader)
        }
        10 -> {
          PortraitUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PortraitUrl", "PortraitUrl", reader)
        }
        11 -> {
          NationalEmblemUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("NationalEmblemUrl", "NationalEmblemUrl", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed first, so every key has been read before any missingProperty check
    // runs.
    reader.endObject()
    // Arguments are evaluated in the order written, so when several keys are absent the exception
    // names the first one, for example EmpId before Mobile.
    return RealNameAudit(
        EmpId = EmpId ?: throw Util.missingProperty("EmpId", "EmpId", reader),
        StaffId = StaffId ?: throw Util.missingProperty("StaffId", "StaffId", reader),
        EmpName = EmpName ?: throw Util.missingProperty("EmpName", "EmpName", reader),
        RealName = RealName ?: throw Util.missingProperty("RealName", "RealName", reader),
        CardNo = CardNo ?: throw Util.missingProperty("CardNo", "CardNo", reader),
        Mobile = Mobile ?: throw Util.missingProperty("Mobile", "Mobile", reader),
        ComName = ComName,
        StoreName = StoreName,
        AuditStatus = AuditStatus ?: throw Util.missingProperty("AuditStatus", "AuditStatus", reader),
        StartTime = StartTime ?: throw Util.missingProperty("StartTime", "StartTime", reader),
        portraitUrl = PortraitUrl ?: throw Util.missingProperty("PortraitUrl", "PortraitUrl", reader),
        nationalEmblemUrl = NationalEmblemUrl ?: throw Util.missingProperty("NationalEmblemUrl", "NationalEmblemUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RealNameAudit?) {
    // Callers that may pass null need the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Key spelling and order mirror the options table, so output written here decodes back through
    // fromJson.
    writer.beginObject()
    writer.name("EmpId")
    stringAdapter.toJson(writer, value_.EmpId)
    writer.name("StaffId")
    stringAdapter.toJson(writer, value_.StaffId)
    writer.name("EmpName")
    stringAdapter.toJson(writer, value_.EmpName)
    writer.name("RealName")
    stringAdapter.toJson(writer, value_.RealName)
    writer.name("CardNo")
    stringAdapter.toJson(writer, value_.CardNo)
    writer.name("Mobile")
    stringAdapter.toJson(writer, value_.Mobile)
    // Whether a null ComName or StoreName is written as null or dropped depends on the writer's
    // serializeNulls setting.
    writer.name("ComName")
    nullableStringAdapter.toJson(writer, value_.ComName)
    writer.name("StoreName")
    nullableStringAdapter.toJson(writer, value_.StoreName)
    writer.name("AuditStatus")
    intAdapter.toJson(writer, value_.AuditStatus)
    writer.name("StartTime")
    stringAdapter.toJson(writer, value_.StartTime)
    writer.name("PortraitUrl")
    stringAdapter.toJson(writer, value_.portraitUrl)
    writer.name("NationalEmblemUrl")
    stringAdapter.toJson(writer, value_.nationalEmblemUrl)
    writer.endObject()
  }
}
