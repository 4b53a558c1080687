/*
 * Maps JSON objects with the keys id, webUrl, shareTitle, sharePic and description to ShareContent
 * and back for Moshi. fromJson collects each value into a local and builds the result once the
 * object is closed, while toJson writes all five keys in a fixed order. ShareContent declares no
 * default values, so no bit mask or reflective constructor is needed.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonErrors
import kotlin.collections.emptySet

class ShareContentJsonAdapter(moshi: Moshi) : JsonAdapter<ShareContent>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "webUrl", "shareTitle", "sharePic", "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "webUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shareTitle")

  /**
   * Capacity 34 is 21 characters for "GeneratedJsonAdapter(", 12 for "ShareContent" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShareContent").append(')') }

  override fun fromJson(reader: JsonReader): ShareContent {
    var id: Int? = null
    var webUrl: String? = null
    var shareTitle: String? = null
    var sharePic: String? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and shareTitle are required: a null result for either fails at once with
        // unexpectedNull, while a key that never appears fails after endObject with
        // missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
        1 -> webUrl = nullableStringAdapter.fromJson(reader)
        2 -> shareTitle = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("shareTitle",
            "shareTitle", reader)
        3 -> sharePic = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three optional properties stay null when their keys are absent, and a repeated key keeps
    // its last value.
    return ShareContent(
        id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
        webUrl = webUrl,
        shareTitle = shareTitle ?: throw JsonErrors.missingProperty("shareTitle", "shareTitle", reader),
        sharePic = sharePic,
        description = description
    )
  }

  /**
   * Null values are refused; callers who need them wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ShareContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)

    writer.name("webUrl")
    nullableStringAdapter.toJson(writer, value.webUrl)

    writer.name("shareTitle")
    stringAdapter.toJson(writer, value.shareTitle)

    writer.name("sharePic")
    nullableStringAdapter.toJson(writer, value.sharePic)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)

    writer.endObject()
  }
}
