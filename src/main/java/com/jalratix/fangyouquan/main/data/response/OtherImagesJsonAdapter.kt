/*
 * Converts OtherImages to and from a JSON object whose keys are the capitalized forms of its
 * properties, so the JSON key "FileId" fills fileId. One string adapter covers the three text
 * fields and a boxed Int adapter covers imageType, so a JSON null becomes a Kotlin null rather
 * than an error.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OtherImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtherImages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("FileId", "FileName",
      "FilePath", "ImageType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "FileId")

  /**
   * Int::class.javaObjectType asks for java.lang.Integer, whose Moshi adapter accepts null. The
   * primitive int adapter would not.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "ImageType")

  /**
   * The capacity of 33 equals the length of "GeneratedJsonAdapter(OtherImages)": 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("OtherImages").append(')') }

  public override fun fromJson(reader: JsonReader): OtherImages {
    var FileId: String? = null
    var FileName: String? = null
    var FilePath: String? = null
    var ImageType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // FileId
          FileId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // FileName
          FileName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // FilePath
          FilePath = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // ImageType
          ImageType = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned, so extra keys in the input do not stop
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys leave their property null. Here the capitalized locals map onto the lowercase
    // constructor parameters.
    return OtherImages(
        fileId = FileId,
        fileName = FileName,
        filePath = FilePath,
        imageType = ImageType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OtherImages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("FileId")
    nullableStringAdapter.toJson(writer, value_.fileId)
    writer.name("FileName")
    nullableStringAdapter.toJson(writer, value_.fileName)
    writer.name("FilePath")
    nullableStringAdapter.toJson(writer, value_.filePath)
    writer.name("ImageType")
    nullableIntAdapter.toJson(writer, value_.imageType)
    writer.endObject()
  }
}
