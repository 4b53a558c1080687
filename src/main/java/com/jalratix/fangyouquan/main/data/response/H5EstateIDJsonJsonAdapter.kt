/*
 * Reads and writes H5EstateIDJson as a one-key JSON object, mapping the key "RuleId" (capital R)
 * to the ruleId property.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter

public class H5EstateIDJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<H5EstateIDJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("RuleId")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so the value can be null
   * instead of a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "RuleId")

  /**
   * 36 is the length of "GeneratedJsonAdapter(H5EstateIDJson)": 21 + 14 + 1.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("H5EstateIDJson").append(')') }

  public override fun fromJson(reader: JsonReader): H5EstateIDJson {
    // Stays null when "RuleId" is missing, and every other key is skipped together with its value.
    var ruleId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ruleId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return H5EstateIDJson(
        ruleId = ruleId
    )
  }

  public override fun toJson(writer: JsonWriter, json: H5EstateIDJson?) {
    if (json == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RuleId")
    nullableIntAdapter.toJson(writer, json.ruleId)
    writer.endObject()
  }
}
