/*
 * Reads and writes ApplyCashOutReq as a JSON object whose only key, ApplyAmount, is required, so
 * no default-argument constructor is needed.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApplyCashOutReqJsonAdapter(moshi: Moshi) : JsonAdapter<ApplyCashOutReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ApplyAmount")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "ApplyAmount")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApplyCashOutReq" + ")"

    override fun fromJson(reader: JsonReader): ApplyCashOutReq {
        // Nullable so that, after the loop, a missing key can be told apart from a value that was
        // read.
        var applyAmount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once; a repeated key keeps the last value, and
                // unknown keys are skipped.
                0 -> applyAmount = doubleAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("ApplyAmount",
                                "ApplyAmount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without ApplyAmount throws the missingProperty exception
        // instead of building an object.
        return ApplyCashOutReq(
                ApplyAmount = applyAmount ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("ApplyAmount",
                        "ApplyAmount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApplyCashOutReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ApplyAmount")
        doubleAdapter.toJson(writer, value_.ApplyAmount)
        writer.endObject()
    }
}
