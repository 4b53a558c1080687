/*
 * Converts HouseImage to and from a JSON object with the keys PicTypeName and Images, both
 * optional and defaulting to null. fromJson matches keys by their position in options, skips
 * unknown ones and builds the result after the closing brace. toJson writes both keys in the same
 * order, and each Images element goes through whatever adapter the given Moshi supplies.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class HouseImageJsonAdapter(moshi: Moshi) : JsonAdapter<HouseImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PicTypeName", "Images")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "PicTypeName")

  private val nullableListOfImagesAdapter: JsonAdapter<List<Images>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Images::class.java), emptySet(),
      "Images")

  override fun toString(): String = "GeneratedJsonAdapter(HouseImage)"

  public override fun fromJson(reader: JsonReader): HouseImage {
    var picTypeName: String? = null
    var images: List<Images>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order in options; -1 leaves the unmatched name unconsumed,
      // hence skipName before skipValue. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> picTypeName = nullableStringAdapter.fromJson(reader)
        1 -> images = nullableListOfImagesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HouseImage(
        PicTypeName = picTypeName,
        Images = images
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HouseImage?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PicTypeName")
    nullableStringAdapter.toJson(writer, value_.PicTypeName)
    writer.name("Images")
    nullableListOfImagesAdapter.toJson(writer, value_.Images)
    writer.endObject()
  }
}
