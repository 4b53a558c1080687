/*
 * Converts CouponConfigData to and from a JSON object whose only recognised key, CashOutRule,
 * holds a nested CouponRule handled by an adapter obtained from Moshi.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponConfigDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponConfigData>() {
  private val options: Options = Options.of("CashOutRule")

  private val nullableCouponRuleAdapter: JsonAdapter<CouponRule?> =
      moshi.adapter(CouponRule::class.java, emptySet(), "CashOutRule")

  override fun fromJson(reader: JsonReader): CouponConfigData {
    reader.beginObject()
    // Stays null if the key is absent, so {} yields CouponConfigData(CashOutRule = null).
    var CashOutRule: CouponRule? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> CashOutRule = nullableCouponRuleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponConfigData(
        CashOutRule = CashOutRule
    )
  }

  override fun toJson(writer: JsonWriter, value: CouponConfigData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CashOutRule")
    // The key is written even when the rule is null, and the writer then omits it unless
    // serializeNulls is enabled.
    nullableCouponRuleAdapter.toJson(writer, value.CashOutRule)
    writer.endObject()
  }

  /**
   * Capacity 38 matches 21 prefix characters, 16 for the type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CouponConfigData").append(')') }
}
