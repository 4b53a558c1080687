/*
 * Maps HKNotice to a JSON object with the keys "NId" and "NewDetailPageUrl", using a boxed-int
 * adapter for the id and a string adapter for the URL, so either field may be null in both
 * directions.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter

public class HKNoticeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HKNotice>() {
  /**
   * The position here sets the selectName result: 0 is NId and 1 is NewDetailPageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("NId", "NewDetailPageUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "NId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "NewDetailPageUrl")

  /**
   * 30 is the exact length of "GeneratedJsonAdapter(HKNotice)": 21 + 8 + 1.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("HKNotice").append(')') }

  public override fun fromJson(reader: JsonReader): HKNotice {
    var nId: Int? = null
    var newDetailPageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nId = nullableIntAdapter.fromJson(reader)
        1 -> newDetailPageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well, including any nested object or array, leaves the reader
          // positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HKNotice(
        NId = nId,
        NewDetailPageUrl = newDetailPageUrl
    )
  }

  public override fun toJson(writer: JsonWriter, notice: HKNotice?) {
    if (notice == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, but when a value is null Moshi's writer omits the pair unless
    // serializeNulls is enabled.
    writer.beginObject()
    writer.name("NId")
    nullableIntAdapter.toJson(writer, notice.NId)
    writer.name("NewDetailPageUrl")
    nullableStringAdapter.toJson(writer, notice.NewDetailPageUrl)
    writer.endObject()
  }
}
