/*
 * Converts WatermarkPage objects to and from JSON objects with the keys PageId, PageType and
 * PageName. Reading matches each key against a prebuilt option table and passes the value to a
 * Long or nullable String adapter, both taken from the Moshi instance at construction. Unknown
 * keys are skipped, and a repeated key overwrites the earlier value. PageId must be present and
 * non-null, while the two strings stay null when absent. Writing emits the fields in the order
 * PageId, PageType, PageName.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatermarkPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatermarkPage>() {
  /**
   * This order fixes what selectName returns: 0 for PageId, 1 for PageType, 2 for PageName, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PageId",
      "PageType", "PageName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "PageId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "PageType")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WatermarkPage").append(')') }

  override fun fromJson(reader: JsonReader): WatermarkPage {
    var PageId: Long? = null
    var PageType: String? = null
    var PageName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
            // An explicit JSON null fails here, apart from the missing-key check after the loop.
            PageId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageId",
                "PageId", reader)
        }
        1 -> {
            PageType = this.nullableStringAdapter.fromJson(reader)
        }
        2 -> {
            PageName = this.nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A PageId that never appeared is reported here as a missing property.
    return WatermarkPage(
        PageId = PageId ?: throw Util.missingProperty("PageId", "PageId", reader),
        PageType = PageType,
        PageName = PageName
    )
  }

  override fun toJson(writer: JsonWriter, value_: WatermarkPage?) {
    if (value_ == null) {
      // A null value is rejected outright, so callers needing null support must wrap the adapter
      // in nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PageId")
    this.longAdapter.toJson(writer, value_.PageId)
    writer.name("PageType")
    this.nullableStringAdapter.toJson(writer, value_.PageType)
    writer.name("PageName")
    this.nullableStringAdapter.toJson(writer, value_.PageName)
    writer.endObject()
  }
}
