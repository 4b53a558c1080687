/*
 * Reads and writes ImageFileData as a JSON object with the keys Id, FileType and FileUrl. fromJson
 * consumes each key in whatever order it arrives, maps it through the options table to a local
 * variable, and skips unknown keys. It checks the required Id only after the whole object has been
 * read. toJson writes all three keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ImageFileDataJsonAdapter(moshi: Moshi) : JsonAdapter<ImageFileData>() {

  /**
   * Positions 0 to 2 in this list are the values selectName returns, which select the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "FileType", "FileUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "Id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "FileType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "FileUrl")

  override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").append("ImageFileData").append(')').toString()

  override fun fromJson(reader: JsonReader): ImageFileData {
    var Id: String? = null
    var FileType: Int? = null
    var FileUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null Id fails here at once. A repeated Id keeps the last value read.
        0 -> Id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Id", "Id", reader)
        1 -> FileType = nullableIntAdapter.fromJson(reader)
        2 -> FileUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value of an unrecognised key whatever its shape, keeping the reader
          // aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without Id, such as {"FileUrl":"a"}, fails here after all keys have been read.
    // FileType and FileUrl simply stay null.
    return ImageFileData(
        Id = Id ?: throw Util.missingProperty("Id", "Id", reader),
        fileType = FileType,
        fileUrl = FileUrl)
  }

  override fun toJson(writer: JsonWriter, value_: ImageFileData?) {
    if (value_ == null) {
      // Writing a null requires wrapping this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value_.Id)
    writer.name("FileType")
    nullableIntAdapter.toJson(writer, value_.fileType)
    writer.name("FileUrl")
    nullableStringAdapter.toJson(writer, value_.fileUrl)
    writer.endObject()
  }
}
