/*
 * Converts PhoneAreaCodeData to and from a JSON object keyed Checked, Name and Value, all three
 * required. fromJson stores each value in a nullable local as it walks the keys and throws at once
 * on an explicit JSON null. After the object closes, it throws a missing-property error for any
 * key it never saw. One string adapter serves both Name and Value, and toJson writes the same keys
 * in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

class PhoneAreaCodeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneAreaCodeData>() {
    /**
     * The keys are capitalized, unlike the properties, so a lowercase "checked" is skipped as
     * unknown and then reported as missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Checked",
            "Name", "Value")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "Checked")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "Name")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PhoneAreaCodeData").append(')')
    }

    override fun fromJson(reader: JsonReader): PhoneAreaCodeData {
        // A null local means the key has not been seen yet; if a key repeats, the later value
        // overwrites the earlier one.
        var Checked: Boolean? = null
        var Name: String? = null
        var Value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> Checked = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Checked", "Checked", reader)
                1 -> Name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Name", "Name", reader)
                2 -> Value = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Value", "Value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object holding only Name fails on Checked first.
        return PhoneAreaCodeData(
                checked = Checked ?: throw JsonErrors.missingProperty("Checked", "Checked", reader),
                name = Name ?: throw JsonErrors.missingProperty("Name", "Name", reader),
                value = Value ?: throw JsonErrors.missingProperty("Value", "Value", reader)
        )
    }

    /**
     * Non-null properties mean every key is always written with a value.
     */
    override fun toJson(writer: JsonWriter, value_: PhoneAreaCodeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Checked")
        booleanAdapter.toJson(writer, value_.checked)

        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("Value")
        stringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
