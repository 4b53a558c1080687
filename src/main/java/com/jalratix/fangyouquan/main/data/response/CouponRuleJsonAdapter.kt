/*
 * Maps a JSON object with the keys Name and Value to and from a CouponRule. Name is required: an
 * explicit null throws during the read, and a missing key throws after the object is closed. Value
 * may be null or absent. Other keys are skipped.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponRule>() {
    /**
     * The indexes 0 and 1 in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "Name"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CouponRule)"
    }

    /**
     * Name starts as null, so a null name after the loop means the key never appeared.
     */
    override fun fromJson(reader: JsonReader): CouponRule {
        reader.beginObject()
        var name: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw JsonErrors.unexpectedNull(
                        "Name",
                        "Name",
                        reader
                    )
                }

                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skips both the unknown name and its full value, so the reader stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"Value":"x"} passes the loop but fails here.
        if (name == null) throw JsonErrors.missingProperty("Name", "Name", reader)

        return CouponRule(name, value)
    }

    /**
     * A null rule throws. Use nullSafe() to allow JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CouponRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.Name)
        writer.name("Value")
        nullableStringAdapter.toJson(writer, value_.Value)
        writer.endObject()
    }
}
