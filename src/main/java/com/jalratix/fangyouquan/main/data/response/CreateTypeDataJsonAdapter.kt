/*
 * Converts CreateTypeData to and from JSON, and both TypeId and TypeName are required. fromJson
 * reads the keys in any order and skips unknown ones. It builds the object only after endObject,
 * so a key that never appeared is reported through JsonErrors.missingProperty. A present key whose
 * adapter yields null is rejected earlier, through JsonErrors.unexpectedNull.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

class CreateTypeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateTypeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("TypeId", "TypeName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "TypeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "TypeName")

  /**
   * The capacity 36 equals the length of the result: 21 characters of prefix, 14 for
   * CreateTypeData and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CreateTypeData").append(')') }

  override fun fromJson(reader: JsonReader): CreateTypeData? {
    var TypeId: Int? = null
    var TypeName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> TypeId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("TypeId",
            "TypeId", reader)
        1 -> TypeName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("TypeName",
            "TypeName", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateTypeData(
        TypeId = TypeId ?: throw JsonErrors.missingProperty("TypeId", "TypeId", reader),
        TypeName = TypeName ?: throw JsonErrors.missingProperty("TypeName", "TypeName", reader)
    )
  }

  /**
   * Passing null throws, so callers that may hold a null value have to use nullSafe() on this
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CreateTypeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TypeId")
    intAdapter.toJson(writer, value_.TypeId)
    writer.name("TypeName")
    stringAdapter.toJson(writer, value_.TypeName)
    writer.endObject()
  }
}
