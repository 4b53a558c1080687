/*
 * Converts CheckedConfig to and from a JSON object with the keys "Checked", "Name" and "Value".
 * Reading matches each key by its index in the options table, and writing emits the three keys in
 * that fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CheckedConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CheckedConfig>() {
  /**
   * The order matters: selectName returns the position of a matching key here, and the when
   * branches in fromJson rely on that position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Checked", "Name", "Value")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Checked")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "Name")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CheckedConfig").append(')') }

  /**
   * A missing key leaves its field null, a repeated key keeps its last value, and unknown keys are
   * skipped, so {"Name":"a","X":1} yields CheckedConfig(null, "a", null).
   */
  public override fun fromJson(reader: JsonReader): CheckedConfig {
    var Checked: Boolean? = null
    var Name: String? = null
    var Value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> Checked = nullableBooleanAdapter.fromJson(reader)
        1 -> Name = nullableStringAdapter.fromJson(reader)
        2 -> Value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckedConfig(
        checked = Checked,
        name = Name,
        value = Value
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckedConfig?): Unit {
    // Null fields are still passed to the writer, and whether they appear in the output depends on
    // its serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Checked")
    nullableBooleanAdapter.toJson(writer, value_.checked)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("Value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
