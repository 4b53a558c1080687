/*
 * Maps PosterEstateData to and from a JSON object through Moshi. The per-type adapters are fetched
 * from the Moshi instance once, at construction, and reused by every call. fromJson walks the
 * object's names and matches each against options by index. It stores each decoded value in a
 * nullable local and builds the data class only after the object closes, so required fields can be
 * checked for absence. toJson writes all ten fields in a fixed order, handing each value to the
 * matching adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PosterEstateDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PosterEstateData>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the 0 to
   * 9 branches in fromJson; reordering it would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "estateCover", "avgPrice",
      "address", "isHot", "hotTag", "dockerUrl", "dockerName", "dockerPhone", "imgCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Optional fields use the same String type as stringAdapter but keep whatever it decodes, so a
   * JSON null stays null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "estateCover")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "avgPrice")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isHot")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PosterEstateData").append(')')
  }

  override fun fromJson(reader: JsonReader): PosterEstateData {
    // Each local stays null until its key is read; if a key appears twice, the last value wins.
    var title: String? = null
    var estateCover: String? = null
    var avgPrice: Double? = null
    var address: String? = null
    var isHot: Boolean? = null
    var hotTag: String? = null
    var dockerUrl: String? = null
    var dockerName: String? = null
    var dockerPhone: String? = null
    var imgCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field given an explicit JSON null fails here at once, before the rest of the
        // object is read.
        0 -> title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("title", "title",
            reader)
        1 -> estateCover = nullableStringAdapter.fromJson(reader)
        2 -> avgPrice = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("avgPrice",
            "avgPrice", reader)
        3 -> address = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("address",
            "address", reader)
        4 -> isHot = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isHot", "isHot",
            reader)
        5 -> hotTag = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("hotTag",
            "hotTag", reader)
        6 -> dockerUrl = nullableStringAdapter.fromJson(reader)
        7 -> dockerName = nullableStringAdapter.fromJson(reader)
        8 -> dockerPhone = nullableStringAdapter.fromJson(reader)
        9 -> imgCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys fail here, checked in field order: for {"title":"A","avgPrice":1.0} the
    // first failure reported is address. Absent optional keys simply become null.
    return PosterEstateData(
        title = title ?: throw JsonErrors.missingProperty("title", "title", reader),
        estateCover = estateCover,
        avgPrice = avgPrice ?: throw JsonErrors.missingProperty("avgPrice", "avgPrice", reader),
        address = address ?: throw JsonErrors.missingProperty("address", "address", reader),
        isHot = isHot ?: throw JsonErrors.missingProperty("isHot", "isHot", reader),
        hotTag = hotTag ?: throw JsonErrors.missingProperty("hotTag", "hotTag", reader),
        dockerUrl = dockerUrl,
        dockerName = dockerName,
        dockerPhone = dockerPhone,
        imgCode = imgCode
    )
  }

  override fun toJson(writer: JsonWriter, value: PosterEstateData?) {
    if (value == null) {
      // This adapter rejects a null value, so a nullable PosterEstateData needs the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("estateCover")
    nullableStringAdapter.toJson(writer, value.estateCover)
    writer.name("avgPrice")
    doubleAdapter.toJson(writer, value.avgPrice)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("isHot")
    booleanAdapter.toJson(writer, value.isHot)
    writer.name("hotTag")
    stringAdapter.toJson(writer, value.hotTag)
    writer.name("dockerUrl")
    nullableStringAdapter.toJson(writer, value.dockerUrl)
    writer.name("dockerName")
    nullableStringAdapter.toJson(writer, value.dockerName)
    writer.name("dockerPhone")
    nullableStringAdapter.toJson(writer, value.dockerPhone)
    writer.name("imgCode")
    nullableStringAdapter.toJson(writer, value.imgCode)
    writer.endObject()
  }
}
