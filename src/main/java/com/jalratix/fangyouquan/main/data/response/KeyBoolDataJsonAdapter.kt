/*
 * Converts KeyBoolData to and from a JSON object whose names are the capitalised Key and Value,
 * not the Kotlin property names. Both fields are required. fromJson collects them in any order and
 * skips unknown names. It builds the object only after the closing brace, throwing the errors that
 * the JsonErrors helpers return when a value is null or missing.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see KeyBoolData
 * **/
class KeyBoolDataJsonAdapter(moshi: Moshi) : JsonAdapter<KeyBoolData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "Key",
        "Value"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Key")
    /**
     * Uses the primitive boolean class, which javaPrimitiveType always provides for Boolean, so
     * the !! cannot fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "Value")

    override fun fromJson(reader: JsonReader): KeyBoolData? {
        reader.beginObject()
        var key: String? = null
        var value: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for Key throws here at once, before the rest of the object is
                // read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Key", "Key", reader)
                1 -> value = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Value", "Value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null, so {"Key":"a"} gets through the loop
        // and then throws a missing-property error for Value here.
        return KeyBoolData(
            key = key ?: throw JsonErrors.missingProperty("Key", "Key", reader),
            value = value ?: throw JsonErrors.missingProperty("Value", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KeyBoolData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Key")
        stringAdapter.toJson(writer, value.key)
        writer.name("Value")
        booleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KeyBoolData)"
    }
}
