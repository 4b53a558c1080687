/*
 * Reads and writes LoginReq as a JSON object with MobileValue, Password and MobileCode. The first
 * two must be present and non-null or reading throws, while MobileCode may be missing or null and
 * then ends up null. Keys outside these three are skipped, and a repeated key keeps its last
 * value.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("MobileValue", "Password",
      "MobileCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "MobileValue")

  /**
   * A separate adapter because MobileCode accepts JSON null, unlike the non-null string adapter
   * used for the other two keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "MobileCode")

  override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "LoginReq" + ")"

  override fun fromJson(reader: JsonReader): LoginReq? {
    var MobileValue: String? = null
    var Password: String? = null
    var MobileCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null is rejected here; a missing key is rejected later when the result is
          // built.
          MobileValue = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MobileValue",
              "MobileValue", reader)
        }
        1 -> {
          Password = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Password",
              "Password", reader)
        }
        2 -> {
          MobileCode = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return LoginReq(
        MobileValue = MobileValue ?: throw JsonErrors.missingProperty("MobileValue", "MobileValue",
            reader),
        Password = Password ?: throw JsonErrors.missingProperty("Password", "Password", reader),
        MobileCode = MobileCode
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MobileValue")
    stringAdapter.toJson(writer, value.MobileValue)
    writer.name("Password")
    stringAdapter.toJson(writer, value.Password)
    // Written even when MobileCode is null, as a null value for the writer to handle.
    writer.name("MobileCode")
    nullableStringAdapter.toJson(writer, value.MobileCode)
    writer.endObject()
  }
}
