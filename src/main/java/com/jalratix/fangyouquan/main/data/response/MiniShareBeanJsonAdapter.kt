/*
 * Converts MiniShareBean to and from a JSON object with keys CityCode, ShareCode and ShareJson,
 * the last mapped to the property shareJson. Every field is nullable, so fromJson never fails for
 * a missing key: an empty object gives a bean with all three values null. The nested object goes
 * through the adapter Moshi supplies for ShareJson, and toJson writes the three keys in fixed
 * order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MiniShareBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniShareBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("CityCode", "ShareCode",
            "ShareJson")

    /**
     * One nullable string adapter serves both CityCode and ShareCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "CityCode")

    private val nullableShareJsonAdapter: JsonAdapter<ShareJson?> =
            moshi.adapter<ShareJson?>(ShareJson::class.java, emptySet(), "ShareJson")

    /**
     * Capacity 35 is the label length: 21 for the prefix and open parenthesis, 13 for
     * MiniShareBean, 1 for the closing one.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MiniShareBean").append(')')
    }

    override fun fromJson(reader: JsonReader): MiniShareBean {
        var CityCode: String? = null
        var ShareCode: String? = null
        var ShareJson: ShareJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; unknown keys fall to -1 and are
            // skipped.
            when (reader.selectName(this.options)) {
                0 -> CityCode = this.nullableStringAdapter.fromJson(reader)
                1 -> ShareCode = this.nullableStringAdapter.fromJson(reader)
                2 -> ShareJson = this.nullableShareJsonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiniShareBean(
                CityCode = CityCode,
                ShareCode = ShareCode,
                shareJson = ShareJson)
    }

    override fun toJson(writer: JsonWriter, value_: MiniShareBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CityCode")
        this.nullableStringAdapter.toJson(writer, value_.CityCode)
        writer.name("ShareCode")
        this.nullableStringAdapter.toJson(writer, value_.ShareCode)
        writer.name("ShareJson")
        this.nullableShareJsonAdapter.toJson(writer, value_.shareJson)
        writer.endObject()
    }
}
