/*
 * Reads and writes HouseTagResponse as a JSON object with the keys TagId, TagName and TabBg.
 * fromJson matches each key through the options table, reads it with an int, string or nullable
 * int adapter, and builds the value after the object ends. toJson writes the three keys back in
 * the same order, mapping tagName and tabBg to their capitalised JSON names.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class HouseTagResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HouseTagResponse>() {

  /**
   * The indices 0 to 2 returned by selectName depend on this order and must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TagId", "TagName", "TabBg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "TagId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "TagName")

  /**
   * Built on the boxed Integer, so a JSON null for TabBg becomes a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "TabBg")

  override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("HouseTagResponse").append(')').toString()

  override fun fromJson(reader: JsonReader): HouseTagResponse {
    var TagId: Int? = null
    var TagName: String? = null
    var TabBg: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A TagId or TagName given as null fails here, while an absent one fails only at
        // construction below. For example, {"TagName":"x"} fails there as missing TagId.
        0 -> TagId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("TagId", "TagId", reader)
        1 -> TagName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("TagName", "TagName", reader)
        2 -> TabBg = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value of an unknown key, even a nested one, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // TabBg may be absent; it then stays null.
    return HouseTagResponse(
        TagId = TagId ?: throw Util.missingProperty("TagId", "TagId", reader),
        tagName = TagName ?: throw Util.missingProperty("TagName", "TagName", reader),
        tabBg = TabBg)
  }

  override fun toJson(writer: JsonWriter, value_: HouseTagResponse?) {
    if (value_ == null) {
      // Nulls are only accepted when this adapter is wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TagId")
    intAdapter.toJson(writer, value_.TagId)
    writer.name("TagName")
    stringAdapter.toJson(writer, value_.tagName)
    writer.name("TabBg")
    nullableIntAdapter.toJson(writer, value_.tabBg)
    writer.endObject()
  }
}
