/*
 * Reads and writes MenusReq as a JSON object whose single Menus key holds an array of MenuData.
 * The array goes through a list adapter that Moshi builds for List<MenuData>, so each element is
 * handled by whatever MenuData adapter that Moshi instance supplies.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.jalratix.fangyouquan.main.data.response.MenuData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MenusReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenusReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Menus")

  private val listOfMenuDataAdapter: JsonAdapter<List<MenuData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuData::class.java),
      emptySet(), "Menus")

  override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "MenusReq" + ")"

  override fun fromJson(reader: JsonReader): MenusReq? {
    var Menus: List<MenuData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null Menus throws; an empty array is accepted and yields an empty list.
          Menus = listOfMenuDataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Menus",
              "Menus", reader)
        }
      }
    }
    reader.endObject()
    return MenusReq(
        Menus = Menus ?: throw JsonErrors.missingProperty("Menus", "Menus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MenusReq?) {
    // A null request throws; wrapping with nullSafe is needed to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Menus")
    listOfMenuDataAdapter.toJson(writer, value.Menus)
    writer.endObject()
  }
}
