/*
 * Converts between SetData and JSON objects with the keys "IsOpen" and "IsHave". Both are required
 * booleans. An explicit JSON null throws unexpectedNull while reading. A key that never appears
 * throws missingProperty once the object has been read. toJson writes both keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetDataJsonAdapter(moshi: Moshi) : JsonAdapter<SetData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("IsOpen", "IsHave")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "IsOpen")

    override fun fromJson(reader: JsonReader): SetData {
        // The locals are nullable so that "not seen" can be told apart from false, which is a
        // valid value.
        var isOpen: Boolean? = null
        var isHave: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, before the rest of the object is read.
                0 -> isOpen = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("IsOpen", "IsOpen", reader)
                1 -> isHave = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("IsHave", "IsHave", reader)
                -1 -> {
                    // Unknown keys are skipped by name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"IsOpen":true} throws missingProperty for IsHave.
        return SetData(
                isOpen ?: throw JsonErrors.missingProperty("IsOpen", "IsOpen", reader),
                isHave ?: throw JsonErrors.missingProperty("IsHave", "IsHave", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetData?) {
        // A null object is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("IsOpen")
        booleanAdapter.toJson(writer, value.IsOpen)
        writer.name("IsHave")
        booleanAdapter.toJson(writer, value.IsHave)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("SetData").append(')')
        }
    }
}
