/*
 * Maps CouponUsedReq to a JSON object with keys CouponType, RuleId and UsedTime, using Moshi's Int
 * and String adapters. No parameter has a default, so fromJson needs no presence mask or
 * reflective constructor and calls the constructor directly once every field is found. toJson
 * writes the three fields in declaration order and throws on a null value.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponUsedReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CouponUsedReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("CouponType", "RuleId",
      "UsedTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "CouponType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "UsedTime")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CouponUsedReq").append(')') }

  override fun fromJson(reader: JsonReader): CouponUsedReq {
    var CouponType: Int? = null
    var RuleId: Int? = null
    var UsedTime: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails immediately with unexpectedNull. A repeated key simply overwrites the
        // earlier value.
        0 -> CouponType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("CouponType",
            "CouponType", reader)
        1 -> RuleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("RuleId", "RuleId",
            reader)
        2 -> UsedTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UsedTime",
            "UsedTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key,
          // whatever nested structure the unknown value holds.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked only after endObject, in parameter order. For example, {"RuleId":3}
    // reports CouponType as the missing property first.
    return CouponUsedReq(
        CouponType = CouponType ?: throw Util.missingProperty("CouponType", "CouponType", reader),
        RuleId = RuleId ?: throw Util.missingProperty("RuleId", "RuleId", reader),
        UsedTime = UsedTime ?: throw Util.missingProperty("UsedTime", "UsedTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CouponUsedReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CouponType")
    intAdapter.toJson(writer, value.CouponType)
    writer.name("RuleId")
    intAdapter.toJson(writer, value.RuleId)
    writer.name("UsedTime")
    stringAdapter.toJson(writer, value.UsedTime)
    writer.endObject()
  }
}
