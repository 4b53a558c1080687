/*
 * Reads and writes UpCommingPassReq as a JSON object with keys Remark, AuditResult and BillId.
 * fromJson collects values into nullable locals and skips unknown keys. It builds the object only
 * after the closing brace, so a missing required key is reported at that point. toJson writes the
 * three fields in the same order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpCommingPassReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpCommingPassReq>() {

  private val options: JsonReader.Options = JsonReader.Options.of("Remark", "AuditResult",
      "BillId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "Remark")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "AuditResult")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UpCommingPassReq").append(')')
  }

  override fun fromJson(reader: JsonReader): UpCommingPassReq {
    var Remark: String? = null
    // These nullable locals track presence: a null after the loop means the key never appeared,
    // which leads to missingProperty.
    var AuditResult: Int? = null
    var BillId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // No defaults or mask are needed here, and a duplicate key simply keeps the last value read.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          Remark = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit JSON null fails at once with unexpectedNull, which is separate from the
          // key being absent; Remark, by contrast, accepts both null and absence.
          AuditResult = intAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("AuditResult", "AuditResult", reader)
        }
        2 -> {
          BillId = intAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("BillId", "BillId", reader)
        }
      }
    }
    reader.endObject()
    return UpCommingPassReq(
        Remark = Remark,
        AuditResult = AuditResult ?: throw JsonErrors.missingProperty("AuditResult", "AuditResult",
            reader),
        BillId = BillId ?: throw JsonErrors.missingProperty("BillId", "BillId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpCommingPassReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Remark")
    nullableStringAdapter.toJson(writer, value_.Remark)
    writer.name("AuditResult")
    intAdapter.toJson(writer, value_.AuditResult)
    writer.name("BillId")
    intAdapter.toJson(writer, value_.BillId)
    writer.endObject()
  }
}
