/*
 * Converts CheckRegisterMobileReq to and from a JSON object with the keys MobileCode, MobileValue
 * and Code. Reading matches each key against a prebuilt options table, collects the values into
 * locals and skips unknown keys. It builds the object only after the closing brace, once both
 * required strings are confirmed present. Writing always emits all three keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class CheckRegisterMobileReq(
 *     val MobileCode: String?,
 *     val MobileValue: String,
 *     val Code: String
 * )
 * ```
 *
 * @see CheckRegisterMobileReq
 */
class CheckRegisterMobileReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckRegisterMobileReq>() {

    /**
     * The index order here is what selectName returns, so the 0, 1 and 2 branches in fromJson must
     * stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "MobileCode", "MobileValue", "Code"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "MobileCode"
    )

    /**
     * One non-null string adapter is reused for both MobileValue and Code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "MobileValue"
    )

    override fun fromJson(reader: JsonReader): CheckRegisterMobileReq {
        var MobileCode: String? = null
        var MobileValue: String? = null
        var Code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    MobileCode = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for this key fails at once, unlike MobileCode, which
                    // accepts null.
                    MobileValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("MobileValue", "MobileValue", reader)
                }
                2 -> {
                    Code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Code", "Code", reader)
                }
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing required key can only be detected after the whole object is read; a null local
        // here means the key never appeared.
        MobileValue = MobileValue ?: throw Util.missingProperty(
            "MobileValue", "MobileValue", reader
        )
        Code = Code ?: throw Util.missingProperty("Code", "Code", reader)

        return CheckRegisterMobileReq(MobileCode, MobileValue, Code)
    }

    override fun toJson(writer: JsonWriter, req: CheckRegisterMobileReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MobileCode")
        nullableStringAdapter.toJson(writer, req.MobileCode)
        writer.name("MobileValue")
        stringAdapter.toJson(writer, req.MobileValue)
        writer.name("Code")
        stringAdapter.toJson(writer, req.Code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckRegisterMobileReq)"
    }
}
