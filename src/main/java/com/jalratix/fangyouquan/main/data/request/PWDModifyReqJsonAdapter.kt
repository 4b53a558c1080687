/*
 * Reads and writes PWDModifyReq as a JSON object with the keys OldPwd, NewPwd and CheckNewPwd,
 * using one String adapter for all three. fromJson accepts the keys in any order and skips unknown
 * ones. Every key must be present and non-null, or fromJson throws. toJson writes the keys in
 * declaration order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PWDModifyReqJsonAdapter(moshi: Moshi) : JsonAdapter<PWDModifyReq>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PWDModifyReq").append(')') }

  /**
   * Indexes 0, 1 and 2 map to the when branches in fromJson, and -1 marks any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("OldPwd", "NewPwd", "CheckNewPwd")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "OldPwd")

  override fun fromJson(reader: JsonReader): PWDModifyReq {
    var oldPwd: String? = null
    var newPwd: String? = null
    var checkNewPwd: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its value must be consumed so that the reader stops on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> oldPwd = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("OldPwd",
              "OldPwd", reader)
        1 -> newPwd = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("NewPwd",
              "NewPwd", reader)
        2 -> checkNewPwd = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CheckNewPwd",
              "CheckNewPwd", reader)
      }
    }
    reader.endObject()
    // No field has a default, so the constructor is called directly and no bit mask is needed.
    return PWDModifyReq(
        OldPwd = oldPwd ?: throw JsonErrors.missingProperty("OldPwd", "OldPwd", reader),
        NewPwd = newPwd ?: throw JsonErrors.missingProperty("NewPwd", "NewPwd", reader),
        CheckNewPwd = checkNewPwd ?: throw JsonErrors.missingProperty("CheckNewPwd",
            "CheckNewPwd", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PWDModifyReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("OldPwd")
    stringAdapter.toJson(writer, value.OldPwd)
    writer.name("NewPwd")
    stringAdapter.toJson(writer, value.NewPwd)
    writer.name("CheckNewPwd")
    stringAdapter.toJson(writer, value.CheckNewPwd)
    writer.endObject()
  }
}
