/*
 * Reads and writes HotSearchData as a JSON object with "Title" and "Rules" keys. It passes the
 * string and the list of XFSearchData to adapters taken from the Moshi instance once, at
 * construction. fromJson collects both values while looping over the keys and builds the object
 * only after the whole JSON object is read, so both keys must be present and non-null. toJson
 * writes both keys back in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotSearchDataJsonAdapter(moshi: Moshi) : JsonAdapter<HotSearchData>() {
  /**
   * The position of each name here is the branch that fromJson's when takes: 0 for "Title" and 1
   * for "Rules", so reordering them would swap the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Title", "Rules")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "Title")

  private val listOfNullableXFSearchDataAdapter: JsonAdapter<List<XFSearchData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XFSearchData::class.java),
      emptySet(), "Rules")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HotSearchData").append(')') }

  override fun fromJson(reader: JsonReader): HotSearchData {
    reader.beginObject()
    var title: String? = null
    var rules: List<XFSearchData>? = null
    // A repeated key overwrites the earlier value, so its last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Title",
            "Title", reader)
        1 -> rules = listOfNullableXFSearchDataAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("Rules", "Rules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HotSearchData(
        title = title ?: throw JsonErrors.missingProperty("Title", "Title", reader),
        rules = rules ?: throw JsonErrors.missingProperty("Rules", "Rules", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: HotSearchData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Title")
    stringAdapter.toJson(writer, data.title)
    writer.name("Rules")
    listOfNullableXFSearchDataAdapter.toJson(writer, data.rules)
    writer.endObject()
  }
}
