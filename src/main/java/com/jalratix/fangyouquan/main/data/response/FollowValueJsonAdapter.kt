/*
 * Reads and writes FollowValue as a JSON object with the keys Name and Value. fromJson reads both
 * through one shared nullable String adapter in a single pass, drops unknown keys and builds the
 * value directly. toJson writes both keys back and rejects a null FollowValue.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FollowValueJsonAdapter(moshi: Moshi) : JsonAdapter<FollowValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Name")

    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append("FollowValue").append(')').toString()

    /**
     * A key missing from the input stays null, and a repeated key keeps its last value. Input that
     * is not an object fails in beginObject.
     */
    override fun fromJson(reader: JsonReader): FollowValue? {
        reader.beginObject()
        var Name: String? = null
        var Value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> Name = this.nullableStringAdapter.fromJson(reader)
                1 -> Value = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name must be consumed before skipValue can skip its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FollowValue(Name, Value)
    }

    override fun toJson(writer: JsonWriter, FollowValue_: FollowValue?) {
        if (FollowValue_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Name")
        this.nullableStringAdapter.toJson(writer, FollowValue_.Name)
        writer.name("Value")
        this.nullableStringAdapter.toJson(writer, FollowValue_.Value)
        writer.endObject()
    }
}
