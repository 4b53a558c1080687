/*
 * Converts ContractProcess to and from a JSON object with an optional Name string and an optional
 * Value integer, skipping unknown keys when reading.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContractProcessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContractProcess>() {
  private val options: Options = Options.of("Name", "Value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Name")

  /**
   * The boxed Integer type lets a JSON null decode to null, which a primitive int could not hold.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "Value")

  override fun fromJson(reader: JsonReader): ContractProcess {
    reader.beginObject()
    var Name: String? = null
    // Missing keys leave the field null, so {"Value":3} yields Name null and Value 3, while a
    // Value of 2.5 fails because it is not a whole int.
    var Value: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> Name = nullableStringAdapter.fromJson(reader)
        1 -> Value = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContractProcess(
        Name = Name,
        Value = Value
    )
  }

  override fun toJson(writer: JsonWriter, value: ContractProcess?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.Name)
    writer.name("Value")
    nullableIntAdapter.toJson(writer, value.Value)
    writer.endObject()
  }

  /**
   * Capacity 37 is 21 prefix characters plus 15 for the type name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContractProcess").append(')') }
}
