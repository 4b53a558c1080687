/*
 * Reads and writes CommentTagData as a JSON object with the keys "OneToThree" and "FourToFive",
 * mapped onto the camelCase properties. fromJson collects both lists into nullable locals and
 * builds the data class after the object closes; toJson writes both keys in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CommentTagDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommentTagData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("OneToThree", "FourToFive")

  /**
   * One List<String> adapter serves both fields. The generic type is built at runtime with
   * Types.newParameterizedType because the element type is erased.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "OneToThree")

  /**
   * 36 = 21 for "GeneratedJsonAdapter(" + 14 for "CommentTagData" + 1 for ')'.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CommentTagData").append(')')
    }

  override fun fromJson(reader: JsonReader): CommentTagData {
    reader.beginObject()
    var OneToThree: List<String>? = null
    var FourToFive: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> OneToThree = nullableListOfStringAdapter.fromJson(reader)
        1 -> FourToFive = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentTagData(
        oneToThree = OneToThree,
        fourToFive = FourToFive
    )
  }

  /**
   * Throws on a null value rather than writing JSON null; wrap the adapter in nullSafe() for that.
   */
  override fun toJson(writer: JsonWriter, value_: CommentTagData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("OneToThree")
    nullableListOfStringAdapter.toJson(writer, value_.oneToThree)
    writer.name("FourToFive")
    nullableListOfStringAdapter.toJson(writer, value_.fourToFive)
    writer.endObject()
  }
}
