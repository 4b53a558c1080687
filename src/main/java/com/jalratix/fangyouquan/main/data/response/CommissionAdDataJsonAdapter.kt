/*
 * Converts CommissionAdData to and from a JSON object whose keys match the property names exactly.
 * fromJson decodes ADID as a boxed Long, the two text fields with a shared String adapter and
 * IsClick as a boxed Boolean, leaving any absent key null. toJson writes the four keys back in the
 * order of the options table.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommissionAdDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommissionAdData>() {
  /**
   * The order of these keys drives the when branches in fromJson; for example, "IsClick" is
   * position 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ADID", "AdTitle", "AdvertisLink", "IsClick")

  /**
   * The boxed type lets a JSON null for ADID decode to null, and Long holds values beyond the Int
   * range.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "ADID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "AdTitle")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsClick")

  /**
   * 38 = 21 for "GeneratedJsonAdapter(" + 16 for "CommissionAdData" + 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommissionAdData").append(')')
    }

  override fun fromJson(reader: JsonReader): CommissionAdData {
    reader.beginObject()
    var ADID: Long? = null
    var AdTitle: String? = null
    var AdvertisLink: String? = null
    var IsClick: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ADID = nullableLongAdapter.fromJson(reader)
        1 -> AdTitle = nullableStringAdapter.fromJson(reader)
        2 -> AdvertisLink = nullableStringAdapter.fromJson(reader)
        3 -> IsClick = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommissionAdData(
        ADID = ADID,
        AdTitle = AdTitle,
        AdvertisLink = AdvertisLink,
        IsClick = IsClick
    )
  }

  /**
   * Null input throws; wrap the adapter in nullSafe() to emit JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: CommissionAdData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ADID")
    nullableLongAdapter.toJson(writer, value_.ADID)
    writer.name("AdTitle")
    nullableStringAdapter.toJson(writer, value_.AdTitle)
    writer.name("AdvertisLink")
    nullableStringAdapter.toJson(writer, value_.AdvertisLink)
    writer.name("IsClick")
    nullableBooleanAdapter.toJson(writer, value_.IsClick)
    writer.endObject()
  }
}
