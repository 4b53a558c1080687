/*
 * Maps VrData to and from a JSON object with DefaultPicUrl and VRUrl keys. Both fields are
 * nullable and share one String adapter, so fromJson never fails on missing or null values. It
 * only skips unknown keys and builds the object after endObject.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VrDataJsonAdapter(moshi: Moshi): JsonAdapter<VrData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("DefaultPicUrl", "VRUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "DefaultPicUrl")

  override fun toString(): String = "GeneratedJsonAdapter(VrData)"

  override fun fromJson(reader: JsonReader): VrData {
    var defaultPicUrl: String? = null
    var vRUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> defaultPicUrl = nullableStringAdapter.fromJson(reader)

        1 -> vRUrl = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} or {"Other":1} yields VrData(null, null).
    return VrData(
        DefaultPicUrl = defaultPicUrl,
        VRUrl = vRUrl)
  }

  override fun toJson(writer: JsonWriter, value_: VrData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names go to the writer in fixed order even when their values are null.
    writer.beginObject()
    writer.name("DefaultPicUrl")
    nullableStringAdapter.toJson(writer, value_.DefaultPicUrl)
    writer.name("VRUrl")
    nullableStringAdapter.toJson(writer, value_.VRUrl)
    writer.endObject()
  }
}
