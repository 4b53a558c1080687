/*
 * Converts GscopeData to and from a JSON object with the keys "CityName", "DistrictName" and
 * "GscopeName", reading and writing all three through one shared nullable string adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter

public class GscopeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GscopeData>() {
  /**
   * The position of each name is the index that selectName returns and that fromJson matches on (0
   * CityName, 1 DistrictName, 2 GscopeName), so reordering these names means reordering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CityName", "DistrictName",
      "GscopeName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "CityName")

  /**
   * The capacity 32 is the exact length of "GeneratedJsonAdapter(GscopeData)": 21 + 10 + 1.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("GscopeData").append(')') }

  public override fun fromJson(reader: JsonReader): GscopeData {
    // A key missing from the input leaves its local at null, and when a key repeats, the last
    // value read wins.
    var cityName: String? = null
    var districtName: String? = null
    var gscopeName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cityName = nullableStringAdapter.fromJson(reader)
        1 -> districtName = nullableStringAdapter.fromJson(reader)
        2 -> gscopeName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GscopeData(
        cityName = cityName,
        districtName = districtName,
        GscopeName = gscopeName
    )
  }

  public override fun toJson(writer: JsonWriter, data: GscopeData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three keys are always written, but when a value is null Moshi's writer drops the whole
    // pair unless serializeNulls is enabled.
    writer.name("CityName")
    nullableStringAdapter.toJson(writer, data.cityName)
    writer.name("DistrictName")
    nullableStringAdapter.toJson(writer, data.districtName)
    writer.name("GscopeName")
    nullableStringAdapter.toJson(writer, data.GscopeName)
    writer.endObject()
  }
}
