/*
 * Converts VerifyCodeReq to and from a JSON object with keys MobileCode, MobileValue and
 * mobileCodeEnum. fromJson collects each key into a nullable local and, after the object closes,
 * requires MobileValue and mobileCodeEnum. toJson always writes all three keys.
 */
package com.jalratix.fangyouquan.main.data.request

import moshiutil.JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class VerifyCodeReqJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyCodeReq>() {
    /**
     * The positions 0–2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MobileCode", "MobileValue", "mobileCodeEnum")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "MobileCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "MobileValue")
    /**
     * A primitive int adapter, so a JSON null for mobileCodeEnum cannot yield a value and is
     * reported as unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "mobileCodeEnum")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VerifyCodeReq").append(')')
    }

    override fun fromJson(reader: JsonReader): VerifyCodeReq {
        reader.beginObject()
        var MobileCode: String? = null
        var MobileValue: String? = null
        var mobileCodeEnum: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> MobileCode = nullableStringAdapter.fromJson(reader)
                1 -> MobileValue = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("MobileValue", "MobileValue", reader)
                // No range check is made, so a value such as 7 is accepted as read.
                2 -> mobileCodeEnum = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("mobileCodeEnum", "mobileCodeEnum", reader)
            }
        }
        reader.endObject()
        // A key that was never seen leaves its local null, which is reported here as
        // missingProperty; MobileCode alone may stay null.
        return VerifyCodeReq(MobileCode, MobileValue ?: throw JsonErrors.missingProperty("MobileValue", "MobileValue", reader), mobileCodeEnum
                ?: throw JsonErrors.missingProperty("mobileCodeEnum", "mobileCodeEnum", reader))
    }

    override fun toJson(writer: JsonWriter, value_: VerifyCodeReq?) {
        // Writing null needs the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MobileCode")
        nullableStringAdapter.toJson(writer, value_.MobileCode)
        writer.name("MobileValue")
        stringAdapter.toJson(writer, value_.MobileValue)
        writer.name("mobileCodeEnum")
        intAdapter.toJson(writer, value_.mobileCodeEnum)
        writer.endObject()
    }
}
