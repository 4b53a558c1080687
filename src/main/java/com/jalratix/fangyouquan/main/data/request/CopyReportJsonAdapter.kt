/*
 * Reads and writes CopyReport as a JSON object with the keys "ReferralId" and "IsCopyOrShare".
 * Neither property has a default, so fromJson needs no mask or reflective constructor: it collects
 * both values, skips unknown keys and calls the constructor directly. toJson writes both keys in a
 * fixed order and throws when given a null value.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CopyReportJsonAdapter(moshi: Moshi) : JsonAdapter<CopyReport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ReferralId", "IsCopyOrShare")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "ReferralId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "IsCopyOrShare")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CopyReport").append(')') }

    override fun fromJson(reader: JsonReader): CopyReport {
        var referralId: String? = null
        // Starts as null so that a missing key can be told apart from a value that was read, and
        // reported below.
        var isCopyOrShare: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing or null ReferralId stays null, which the nullable property accepts.
                0 -> referralId = nullableStringAdapter.fromJson(reader)
                // A JSON null here throws at once, whereas a missing key throws only when the
                // object is constructed.
                1 -> isCopyOrShare = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("IsCopyOrShare",
                    "IsCopyOrShare", reader)
            }
        }
        reader.endObject()
        return CopyReport(
            ReferralId = referralId,
            IsCopyOrShare = isCopyOrShare ?: throw JsonErrors.missingProperty("IsCopyOrShare", "IsCopyOrShare",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CopyReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReferralId")
        nullableStringAdapter.toJson(writer, value_.ReferralId)
        writer.name("IsCopyOrShare")
        intAdapter.toJson(writer, value_.IsCopyOrShare)
        writer.endObject()
    }
}
