/*
 * Converts ResetPwdReq to and from a JSON object. fromJson reads the five keys in any order,
 * matching them through options, and skips unknown keys. It throws if a required field is missing
 * or is an explicit JSON null. toJson writes all five keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResetPwdReqJsonAdapter(
  moshi: Moshi,
  ) : JsonAdapter<ResetPwdReq>() {
  /**
   * Name positions must match the when branches in fromJson; for example, "Code" is index 2, so it
   * lands in branch 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MobileCode", "MobileValue",
      "Code", "NewPwd", "CheckNewPwd")


  /**
   * Only MobileCode uses the nullable adapter, so a JSON null there stays null instead of raising
   * an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "MobileCode")

  /**
   * Shared by the four required fields; each caller turns a null result into an unexpectedNull
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "MobileValue")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ResetPwdReq").append(')') }

  override fun fromJson(reader: JsonReader): ResetPwdReq {
    reader.beginObject()
    // Locals start null so that any key never seen is still null after the loop; a repeated key
    // keeps its last value.
    var mobileCode: String? = null
    var mobileValue: String? = null
    var code: String? = null
    var newPwd: String? = null
    var checkNewPwd: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null and an absent key both leave mobileCode null.
          mobileCode = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          mobileValue = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MobileValue",
              "MobileValue", reader)
        }
        2 -> {
          code = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Code", "Code",
              reader)
        }
        3 -> {
          newPwd = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("NewPwd", "NewPwd",
              reader)
        }
        4 -> {
          checkNewPwd = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CheckNewPwd",
              "CheckNewPwd", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here means its key was absent, which raises missingProperty.
    return ResetPwdReq(
        mobileCode = mobileCode,
        mobileValue = mobileValue ?: throw JsonErrors.missingProperty("MobileValue", "MobileValue",
            reader),
        code = code ?: throw JsonErrors.missingProperty("Code", "Code", reader),
        newPwd = newPwd ?: throw JsonErrors.missingProperty("NewPwd", "NewPwd", reader),
        checkNewPwd = checkNewPwd ?: throw JsonErrors.missingProperty("CheckNewPwd", "CheckNewPwd",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResetPwdReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // When mobileCode is null, the writer's null-serialization setting decides whether this key
    // appears in the output.
    writer.name("MobileCode")
    nullableStringAdapter.toJson(writer, value_.mobileCode)
    writer.name("MobileValue")
    stringAdapter.toJson(writer, value_.mobileValue)
    writer.name("Code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("NewPwd")
    stringAdapter.toJson(writer, value_.newPwd)
    writer.name("CheckNewPwd")
    stringAdapter.toJson(writer, value_.checkNewPwd)
    writer.endObject()
  }
}
