/*
 * Converts CustomerLevelConfig to and from a JSON object with the keys Name, SelectValue and
 * Value, all read and written through one shared nullable String delegate. Reading collects the
 * three values into locals and builds the data class once the object closes. Writing always emits
 * the three keys in that fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerLevelConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerLevelConfig>() {

    /**
     * selectName maps Name, SelectValue and Value to indexes 0, 1 and 2, which the when branches
     * in fromJson rely on, so the order here matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "SelectValue",
        "Value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Name")

    /**
     * The capacity of 41 is 21 characters of the prefix, 19 of "CustomerLevelConfig" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CustomerLevelConfig")
        append(')')
    }

    /**
     * A missing key leaves its field null, and a repeated key keeps its last value. Unknown keys
     * are skipped name first, then value.
     */
    override fun fromJson(reader: JsonReader): CustomerLevelConfig {
        var _Name: String? = null
        var _SelectValue: String? = null
        var _Value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> _Name = this.nullableStringAdapter.fromJson(reader)
                1 -> _SelectValue = this.nullableStringAdapter.fromJson(reader)
                2 -> _Value = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerLevelConfig(
            name = _Name,
            SelectValue = _SelectValue,
            value = _Value
        )
    }

    /**
     * A null config throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, config: CustomerLevelConfig?) {
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        this.nullableStringAdapter.toJson(writer, config.name)
        writer.name("SelectValue")
        this.nullableStringAdapter.toJson(writer, config.SelectValue)
        writer.name("Value")
        this.nullableStringAdapter.toJson(writer, config.value)
        writer.endObject()
    }
}
