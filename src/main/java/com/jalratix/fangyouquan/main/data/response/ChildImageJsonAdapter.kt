/*
 * Converts ChildImage to and from a JSON object with the keys "FileUrl", "DisplayName" and "Url",
 * all read and written as nullable strings.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChildImageJsonAdapter(moshi: Moshi) : JsonAdapter<ChildImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("FileUrl", "DisplayName", "Url")

  /**
   * One nullable string adapter serves all three fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "FileUrl")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChildImage").append(')') }

  public override fun fromJson(reader: JsonReader): ChildImage {
    var FileUrl: String? = null
    var DisplayName: String? = null
    var Url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0, 1 or 2 follows the options order, and -1 means a key that is not in the table,
      // whose name and value are both skipped.
      when (reader.selectName(options)) {
        0 -> FileUrl = nullableStringAdapter.fromJson(reader)
        1 -> DisplayName = nullableStringAdapter.fromJson(reader)
        2 -> Url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absent keys stay null, so an empty object {} gives ChildImage(null, null, null).
    reader.endObject()
    return ChildImage(
        FileUrl = FileUrl,
        DisplayName = DisplayName,
        Url = Url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChildImage?): Unit {
    // Only the ChildImage itself must be non-null; its null fields go to the writer as JSON nulls,
    // subject to its serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("FileUrl")
    nullableStringAdapter.toJson(writer, value_.FileUrl)
    writer.name("DisplayName")
    nullableStringAdapter.toJson(writer, value_.DisplayName)
    writer.name("Url")
    nullableStringAdapter.toJson(writer, value_.Url)
    writer.endObject()
  }
}
