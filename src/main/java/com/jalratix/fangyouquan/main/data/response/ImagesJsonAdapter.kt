/*
 * Reads and writes Images as a JSON object with the keys PicUrl and PlayUrl. Both values go
 * through one nullable string adapter and nothing is required, so {} yields Images(null, null).
 * Unknown keys are skipped.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {

  private val options: JsonReader.Options = JsonReader.Options.of("PicUrl", "PlayUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "PicUrl")

  override fun toString(): String = StringBuilder(28).append("GeneratedJsonAdapter(").append("Images").append(')').toString()

  override fun fromJson(reader: JsonReader): Images {
    var PicUrl: String? = null
    var PlayUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 and 1 come from the order of the names in options. A repeated key keeps its last
        // value.
        0 -> PicUrl = nullableStringAdapter.fromJson(reader)
        1 -> PlayUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No check is needed here because both fields accept null when a key is missing or null.
    return Images(
        PicUrl = PicUrl,
        PlayUrl = PlayUrl)
  }

  override fun toJson(writer: JsonWriter, value_: Images?) {
    // Null values can only be written through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PicUrl")
    nullableStringAdapter.toJson(writer, value_.PicUrl)
    writer.name("PlayUrl")
    nullableStringAdapter.toJson(writer, value_.PlayUrl)
    writer.endObject()
  }
}
