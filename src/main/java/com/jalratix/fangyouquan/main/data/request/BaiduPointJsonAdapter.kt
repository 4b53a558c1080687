/*
 * Converts BaiduPoint to and from a JSON object with the keys PointLat and PointLng, using one
 * double adapter taken from the Moshi instance for both values. fromJson matches each name against
 * a prebuilt options table, skips any other key, and requires both values. toJson writes both keys
 * in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaiduPointJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BaiduPoint>() {
    /**
     * selectName returns a name's position in this list, so 0 is PointLat and 1 is PointLng, and
     * the when branches in fromJson rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PointLat",
            "PointLng")
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "PointLat")

    /**
     * The capacity of 32 fits the result exactly: 21 characters of prefix, 10 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("BaiduPoint").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): BaiduPoint {
        var pointLat: Double? = null
        var pointLng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. An absent key is reported only after
                // the object ends. If a key repeats, its last value is kept.
                0 -> pointLat = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "PointLat", "PointLat", reader)
                1 -> pointLng = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "PointLng", "PointLng", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BaiduPoint(
                PointLat = pointLat ?: throw JsonErrors.missingProperty("PointLat",
                    "PointLat", reader),
                PointLng = pointLng ?: throw JsonErrors.missingProperty("PointLng",
                    "PointLng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BaiduPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PointLat")
        doubleAdapter.toJson(writer, value.PointLat)
        writer.name("PointLng")
        doubleAdapter.toJson(writer, value.PointLng)
        writer.endObject()
    }
}
