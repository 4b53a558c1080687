/*
 * Converts VersionData to and from a JSON object keyed UpdateCode, UpdateCon, UpdateFilePath and
 * IsForce. fromJson matches each key against the options table, collects values in nullable
 * locals, skips unknown keys and builds VersionData once the object closes. UpdateCode and IsForce
 * share the primitive Int adapter and must be present and non-null. The two text fields share one
 * nullable String adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionDataJsonAdapter(moshi: Moshi): JsonAdapter<VersionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("UpdateCode", "UpdateCon",
      "UpdateFilePath", "IsForce")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "UpdateCode")

  /**
   * Both text fields use this adapter, so a null or absent UpdateCon or UpdateFilePath simply
   * stays null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "UpdateCon")

  override fun toString(): String = "GeneratedJsonAdapter(VersionData)"

  override fun fromJson(reader: JsonReader): VersionData {
    var updateCode: Int? = null
    var updateCon: String? = null
    var updateFilePath: String? = null
    var isForce: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> updateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UpdateCode",
            "UpdateCode", reader)
        1 -> updateCon = nullableStringAdapter.fromJson(reader)

        2 -> updateFilePath = nullableStringAdapter.fromJson(reader)

        // An explicit null here throws unexpectedNull, which is a separate error from the
        // missingProperty raised later when the key is absent.
        3 -> isForce = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsForce",
            "IsForce", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"UpdateCode":3,"IsForce":0} gives VersionData(3, null, null, 0).
    return VersionData(
        updateCode = updateCode ?: throw Util.missingProperty("UpdateCode", "UpdateCode", reader),
        updateCon = updateCon,
        updateFilePath = updateFilePath,
        isForce = isForce ?: throw Util.missingProperty("IsForce", "IsForce", reader))
  }

  override fun toJson(writer: JsonWriter, value_: VersionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UpdateCode")
    intAdapter.toJson(writer, value_.updateCode)
    writer.name("UpdateCon")
    nullableStringAdapter.toJson(writer, value_.updateCon)
    writer.name("UpdateFilePath")
    nullableStringAdapter.toJson(writer, value_.updateFilePath)
    writer.name("IsForce")
    intAdapter.toJson(writer, value_.isForce)
    writer.endObject()
  }
}
