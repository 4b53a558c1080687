/*
 * Reads and writes a SearchMenuContentData JSON object with Moshi. Each of the three keys goes to
 * its own list adapter, and each adapter is fetched once from the Moshi instance. fromJson reads
 * the keys in any order into local variables. After the object closes, it checks that
 * SearchConfigs and RailWayInfos were both present, while PageConfigs may be absent or null.
 * toJson writes the three keys in a fixed order, whatever order they were read in.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchMenuContentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchMenuContentData>() {
  /**
   * selectName returns each name's position in this list, so the indices in the when branches of
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SearchConfigs",
      "RailWayInfos", "PageConfigs")

  private val listOfSearchConfigDataAdapter:
      JsonAdapter<List<SearchConfigData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchConfigData::class.java),
      emptySet(), "SearchConfigs")

  private val listOfRailWayInfoDataAdapter:
      JsonAdapter<List<RailWayInfoData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RailWayInfoData::class.java),
      emptySet(), "RailWayInfos")

  private val nullableListOfSearchItemsAdapter:
      JsonAdapter<List<SearchItems>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchItems::class.java),
      emptySet(), "PageConfigs")

  override fun toString(): String = "GeneratedJsonAdapter(SearchMenuContentData)"

  override fun fromJson(reader: JsonReader): SearchMenuContentData {
    var searchConfigs: List<SearchConfigData>? = null
    var railWayInfos: List<RailWayInfoData>? = null
    var pageConfigs: List<SearchItems>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected at the moment it is read, while a missing key is only reported
        // after the loop ends.
        0 -> searchConfigs = listOfSearchConfigDataAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("SearchConfigs", "SearchConfigs", reader)
        1 -> railWayInfos = listOfRailWayInfoDataAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("RailWayInfos", "RailWayInfos", reader)
        // PageConfigs accepts null, so both an explicit JSON null and a missing key leave
        // pageConfigs null.
        2 -> pageConfigs = nullableListOfSearchItemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-key checks run only after the whole object is consumed. For example,
    // {"RailWayInfos":[]} is read through its closing brace and then fails on SearchConfigs.
    return SearchMenuContentData(
        searchConfigs = searchConfigs ?: throw JsonErrors.missingProperty("SearchConfigs",
            "SearchConfigs", reader),
        RailWayInfos = railWayInfos ?: throw JsonErrors.missingProperty("RailWayInfos",
            "RailWayInfos", reader),
        pageConfigs = pageConfigs
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchMenuContentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SearchConfigs")
    listOfSearchConfigDataAdapter.toJson(writer, value_.searchConfigs)
    writer.name("RailWayInfos")
    listOfRailWayInfoDataAdapter.toJson(writer, value_.RailWayInfos)
    writer.name("PageConfigs")
    nullableListOfSearchItemsAdapter.toJson(writer, value_.pageConfigs)
    writer.endObject()
  }
}
