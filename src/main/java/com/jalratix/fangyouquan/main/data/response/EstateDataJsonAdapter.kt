/*
 * Reads and writes EstateData as a JSON object with five keys, mirroring the ad adapter's pattern.
 * Key names are matched by position in options, values go through three delegate adapters, and
 * RuleId is the only property whose absence or null fails parsing.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonsupport.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EstateDataJsonAdapter(moshi: Moshi) : JsonAdapter<EstateData>() {
  /**
   * The index of each name here is the branch number used in fromJson, so the order must stay in
   * step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("RuleId", "EstateID", "EstateExtName",
      "EstateAccountName", "EnabledMingYuan")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "EstateID")

  /**
   * javaObjectType gives the boxed Integer adapter, so EnabledMingYuan can be read and written as
   * null, unlike RuleId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "EnabledMingYuan")

  override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("EstateData").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): EstateData {
    reader.beginObject()
    var RuleId: Int? = null
    var EstateID: String? = null
    var EstateExtName: String? = null
    var EstateAccountName: String? = null
    var EnabledMingYuan: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for RuleId throws here, while a missing RuleId is caught later when the
        // object is built.
        0 -> RuleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId",
            reader)
        1 -> EstateID = nullableStringAdapter.fromJson(reader)
        2 -> EstateExtName = nullableStringAdapter.fromJson(reader)
        3 -> EstateAccountName = nullableStringAdapter.fromJson(reader)
        4 -> EnabledMingYuan = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For {"EstateID":"a"}, RuleId is still null after the loop, so construction fails with
    // missingProperty.
    return EstateData(
      RuleId = RuleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
      EstateID = EstateID,
      EstateExtName = EstateExtName,
      EstateAccountName = EstateAccountName,
      EnabledMingYuan = EnabledMingYuan
    )
  }

  /**
   * Writes all five keys in fixed order, and a null EstateData throws unless the adapter is
   * wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EstateData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RuleId")
    intAdapter.toJson(writer, value_.RuleId)
    writer.name("EstateID")
    nullableStringAdapter.toJson(writer, value_.EstateID)
    writer.name("EstateExtName")
    nullableStringAdapter.toJson(writer, value_.EstateExtName)
    writer.name("EstateAccountName")
    nullableStringAdapter.toJson(writer, value_.EstateAccountName)
    writer.name("EnabledMingYuan")
    nullableIntAdapter.toJson(writer, value_.EnabledMingYuan)
    writer.endObject()
  }
}
