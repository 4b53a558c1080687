/*
 * Reads and writes RailWayInfoData as a JSON object with LineName and Stations keys, handing each
 * value to an adapter obtained from the supplied Moshi. Decoding matches keys through a prebuilt
 * options table and skips unknown keys. Encoding writes both keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RailWayInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<RailWayInfoData>() {
  /**
   * The position in this list is the index that selectName returns: LineName is 0 and Stations is
   * 1, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LineName",
      "Stations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "LineName")

  private val nullableListOfStationDataAdapter: JsonAdapter<List<StationData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StationData::class.java),
      emptySet(), "Stations")

  /**
   * Capacity 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RailWayInfoData").append(')') }

  /**
   * Both properties are nullable, so an absent key or an explicit JSON null simply leaves the
   * local null and never throws.
   */
  override fun fromJson(reader: JsonReader): RailWayInfoData {
    var LineName: String? = null
    var Stations: List<StationData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> 
          LineName = nullableStringAdapter.fromJson(reader)
        1 -> 
          Stations = nullableListOfStationDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RailWayInfoData(
        LineName = LineName,
        Stations = Stations
    )
  }

  /**
   * Whether null properties show up as JSON null or are dropped depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RailWayInfoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LineName")
    nullableStringAdapter.toJson(writer, value_.LineName)
    writer.name("Stations")
    nullableListOfStationDataAdapter.toJson(writer, value_.Stations)
    writer.endObject()
  }
}
