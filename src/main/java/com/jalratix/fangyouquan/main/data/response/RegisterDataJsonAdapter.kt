/*
 * Converts RegisterData to and from a JSON object with the keys "LoginInfo" and "RegisterType".
 * Both properties are required, so reading fails on a JSON null or a missing key, and writing
 * always emits both keys in that order. The nested values are handled by adapters that the
 * supplied Moshi instance resolves once, at construction.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

/**
 * [JsonAdapter] for [RegisterData].
 *
 * @see RegisterData
 */
public class RegisterDataJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("LoginInfo", "RegisterType")

  private val loginDataAdapter: JsonAdapter<LoginData> =
      moshi.adapter(LoginData::class.java, emptySet(), "LoginInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "RegisterType")

  /**
   * The capacity 34 is the exact length of "GeneratedJsonAdapter(RegisterData)": 21 characters of
   * prefix, 12 for the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RegisterData").append(')') }

  public override fun fromJson(reader: JsonReader): RegisterData {
    var loginInfo: LoginData? = null
    var registerType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while an absent key is only detected after the whole
        // object has been read.
        0 -> loginInfo = loginDataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("LoginInfo",
            "LoginInfo", reader)
        1 -> registerType = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RegisterType",
            "RegisterType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value has already overwritten the earlier one by the time
    // these presence checks run.
    return RegisterData(
        loginInfo = loginInfo ?: throw JsonErrors.missingProperty("LoginInfo", "LoginInfo", reader),
        registerType = registerType ?: throw JsonErrors.missingProperty("RegisterType", "RegisterType",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RegisterData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LoginInfo")
    loginDataAdapter.toJson(writer, value_.loginInfo)
    writer.name("RegisterType")
    stringAdapter.toJson(writer, value_.registerType)
    writer.endObject()
  }
}
