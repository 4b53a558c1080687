/*
 * Moshi adapter that converts MenuBean to and from a JSON object with the keys Parameters,
 * ShowText and Type. fromJson matches each key against a prebuilt options table and hands the
 * value to a list adapter or a shared string adapter. It builds the bean only after the closing
 * brace, once every field has been seen. toJson writes the three keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import json.JsonErrors

class MenuBeanJsonAdapter(moshi: Moshi): JsonAdapter<MenuBean>() {
  /**
   * The index order here must match the branches in fromJson: 0 is Parameters, 1 is ShowText and 2
   * is Type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Parameters", "ShowText", "Type")

  private val listOfMenuKvAdapter: JsonAdapter<List<MenuKv>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuKv::class.java),
      emptySet(), "Parameters")

  /**
   * One string adapter serves both ShowText and Type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ShowText")

  override fun toString(): String {
    val sb = StringBuilder(30)
    sb.append("GeneratedJsonAdapter(").append("MenuBean").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): MenuBean {
    var Parameters: List<MenuKv>? = null
    var ShowText: String? = null
    var Type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for any field throws at once, because all three properties are
          // non-null; a repeated key overwrites the earlier value.
          Parameters = listOfMenuKvAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("Parameters", "Parameters", reader)
        }
        1 -> {
          ShowText = stringAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("ShowText", "ShowText", reader)
        }
        2 -> {
          Type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Type", "Type",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, which throws a missing-property error
    // here instead of building a partial bean.
    return MenuBean(
        Parameters = Parameters ?: throw JsonErrors.missingProperty("Parameters", "Parameters", reader),
            ShowText = ShowText ?: throw JsonErrors.missingProperty("ShowText", "ShowText", reader),
            Type = Type ?: throw JsonErrors.missingProperty("Type", "Type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MenuBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Parameters")
    listOfMenuKvAdapter.toJson(writer, value_.Parameters)
    writer.name("ShowText")
    stringAdapter.toJson(writer, value_.ShowText)
    writer.name("Type")
    stringAdapter.toJson(writer, value_.Type)
    writer.endObject()
  }
}
