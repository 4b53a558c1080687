/*
 * Converts MoreDetail to and from a JSON object with keys Name and Value. fromJson fills locals by
 * key index, skipping unknown keys, and builds the object after endObject; toJson always writes
 * both keys, Name first.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoreDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoreDetail>() {
    /**
     * Index 0 is Name and 1 is Value, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "Name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "Value")

    /**
     * Capacity 32 is the label length: 21 for the prefix and open parenthesis, 10 for MoreDetail,
     * 1 for the closing one.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MoreDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): MoreDetail {
        var Name: String? = null
        var Value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for Name throws here immediately; an absent Name throws
                // missingProperty only once the object is closed.
                0 -> Name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Name", "Name", reader)
                // Value stays null when absent.
                1 -> Value = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoreDetail(
                Name = Name ?: throw Util.missingProperty("Name", "Name", reader),
                Value = Value)
    }

    override fun toJson(writer: JsonWriter, value_: MoreDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        this.stringAdapter.toJson(writer, value_.Name)
        writer.name("Value")
        this.nullableStringAdapter.toJson(writer, value_.Value)
        writer.endObject()
    }
}
