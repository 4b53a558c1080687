/*
 * Reads and writes WxLoginReq as a JSON object with the single string key WeiXinCode, and passes
 * the value itself to Moshi's String adapter. Reading walks the object's keys, keeps the value
 * under WeiXinCode, skips every other key, then builds the request.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WxLoginReqJsonAdapter(moshi: Moshi) : JsonAdapter<WxLoginReq>() {

    /**
     * selectName returns 0 for WeiXinCode, the only name listed, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("WeiXinCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "")

    override fun fromJson(reader: JsonReader): WxLoginReq {
        var str: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under the key throws instead of being stored.
                    str = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("", "", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here; if the key repeats, the last value wins.
        return WxLoginReq(
                str ?: throw Util.missingProperty("", "", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WxLoginReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("WeiXinCode")
        stringAdapter.toJson(writer, value_.WeiXinCode)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(").append("WxLoginReq").append(')')
        }.toString()
    }
}
