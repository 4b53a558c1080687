/*
 * Reads and writes LatLngReq as a JSON object with PointLat and PointLng numbers. Neither property
 * has a default, so fromJson needs both keys and toJson always writes both.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LatLngReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LatLngReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PointLat", "PointLng")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "PointLat")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LatLngReq").append(')') }

  override fun fromJson(reader: JsonReader): LatLngReq {
    // Nullable locals track which keys have been seen; a repeated key overwrites the earlier
    // value.
    var PointLat: Double? = null
    var PointLng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either coordinate throws unexpectedNull at once, before the object is
        // finished.
        0 -> PointLat = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PointLat",
          "PointLat", reader)

        1 -> PointLng = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PointLng",
          "PointLng", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and throws missingProperty, so {"PointLat":1.5}
    // fails on PointLng.
    return LatLngReq(
        PointLat = PointLat ?: throw JsonErrors.missingProperty("PointLat", "PointLat", reader),
        PointLng = PointLng ?: throw JsonErrors.missingProperty("PointLng", "PointLng", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LatLngReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PointLat")
    doubleAdapter.toJson(writer, value.PointLat)
    writer.name("PointLng")
    doubleAdapter.toJson(writer, value.PointLng)
    writer.endObject()
  }
}
