/*
 * Converts between a JSON object with the keys "Key" and "Value" and a KeyValue, using the String
 * and Int adapters that the given Moshi supplies. fromJson reads the fields in any order into
 * nullable locals and builds the object only after the closing brace. toJson writes both keys in a
 * fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

class KeyValueJsonAdapter(moshi: Moshi) : JsonAdapter<KeyValue>() {

  /**
   * The position of each name is the index that selectName returns, so it must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Key", "Value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "Key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "Value")

  /**
   * The capacity of 30 is the exact length of "GeneratedJsonAdapter(KeyValue)": 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("KeyValue").append(')')
  }

  override fun fromJson(reader: JsonReader): KeyValue {
    var key: String? = null
    var value: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A result of -1 means the name is not in
      // options, so the name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Key", "Key",
            reader)
        1 -> value = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Value", "Value",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and the missingProperty error is thrown
    // here.
    return KeyValue(key ?: throw JsonErrors.missingProperty("Key", "Key", reader), value ?:
        throw JsonErrors.missingProperty("Value", "Value", reader))
  }

  override fun toJson(writer: JsonWriter, value_: KeyValue?) {
    // A null KeyValue is rejected outright. Callers that need null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("Value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
