/*
 * Reads and writes HotSearch as a JSON object with "SearchKey" and "SearchCnt" keys, using a
 * String adapter and a nullable Int adapter taken from Moshi at construction. The key must be
 * present and non-null. The count may be absent or null, in which case it stays null and is passed
 * through unchanged.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HotSearchJsonAdapter(moshi: Moshi) : JsonAdapter<HotSearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SearchKey", "SearchCnt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "SearchKey")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "SearchCnt")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("HotSearch").append(')') }

  override fun fromJson(reader: JsonReader): HotSearch {
    reader.beginObject()
    var searchKey: String? = null
    var searchCnt: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> searchKey = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("SearchKey", "SearchKey", reader)
        // There is no null check here, so a null result and a missing "SearchCnt" key both leave
        // searchCnt null.
        1 -> searchCnt = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HotSearch(
        searchKey = searchKey ?: throw JsonErrors.missingProperty("SearchKey", "SearchKey", reader),
        searchCnt = searchCnt
    )
  }

  /**
   * A null HotSearch is rejected outright, while a null searchCnt is still handed to the nullable
   * adapter under its name.
   */
  override fun toJson(writer: JsonWriter, search: HotSearch?) {
    if (search == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SearchKey")
    stringAdapter.toJson(writer, search.searchKey)
    writer.name("SearchCnt")
    nullableIntAdapter.toJson(writer, search.searchCnt)
    writer.endObject()
  }
}
