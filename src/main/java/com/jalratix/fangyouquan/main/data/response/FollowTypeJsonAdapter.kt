/*
 * Reads and writes FollowType as a JSON object with the keys Checked, Name and Value, mapped to
 * the properties checked, Name and value. fromJson fills three nullable slots in one pass and
 * calls the constructor directly, since no parameter here is tracked as defaulted. toJson writes
 * the three keys back in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FollowTypeJsonAdapter(moshi: Moshi) : JsonAdapter<FollowType>() {
    /**
     * selectName returns the index in this list, and the when branches in fromJson rely on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Checked", "Name", "Value")

    /**
     * Uses the boxed Boolean type, so a JSON null reads as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
            emptySet(), "Checked")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Name")

    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("FollowType").append(')').toString()

    override fun fromJson(reader: JsonReader): FollowType? {
        reader.beginObject()
        var Checked: Boolean? = null
        var Name: String? = null
        var Value: String? = null

        // A repeated key keeps its last value, and a missing key leaves null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> Checked = this.nullableBooleanAdapter.fromJson(reader)
                1 -> Name = this.nullableStringAdapter.fromJson(reader)
                2 -> Value = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is skipped before its value, so unknown keys are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FollowType(Checked, Name, Value)
    }

    override fun toJson(writer: JsonWriter, FollowType_: FollowType?) {
        if (FollowType_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Checked")
        this.nullableBooleanAdapter.toJson(writer, FollowType_.checked)
        writer.name("Name")
        this.nullableStringAdapter.toJson(writer, FollowType_.Name)
        writer.name("Value")
        this.nullableStringAdapter.toJson(writer, FollowType_.value)
        writer.endObject()
    }
}
