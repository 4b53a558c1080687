/*
 * Reads and writes PrepaymentPlanReq as a JSON object whose only known key is RuleId. fromJson
 * skips any other key and throws when RuleId is missing or null. toJson writes RuleId through the
 * Int adapter.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrepaymentPlanReqJsonAdapter(moshi: Moshi) : JsonAdapter<PrepaymentPlanReq>() {
  public override fun toString(): String {
    // Capacity 39 is the 21-character prefix plus 17 for the class name plus 1 for the closing
    // parenthesis.
    val sb = StringBuilder(39)
    sb.append("GeneratedJsonAdapter(").append("PrepaymentPlanReq").append(')')
    return sb.toString()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("RuleId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")

  override fun fromJson(reader: JsonReader): PrepaymentPlanReq {
    // Null, not 0, so that a missing RuleId can be told apart from a RuleId of 0.
    var ruleId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ruleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId",
              reader)
        }
      }
    }
    reader.endObject()
    return PrepaymentPlanReq(
        RuleId = ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PrepaymentPlanReq?) {
    // Rejects null rather than writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RuleId")
    intAdapter.toJson(writer, value.RuleId)
    writer.endObject()
  }
}
