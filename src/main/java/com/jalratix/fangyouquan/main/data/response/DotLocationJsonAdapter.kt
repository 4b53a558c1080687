/*
 * Converts DotLocation to and from a JSON object with the keys lat, lng and address. fromJson
 * fills one local per key, skipping anything else, and every field may be absent or null. toJson
 * writes all three keys back in the same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DotLocationJsonAdapter(moshi: Moshi) : JsonAdapter<DotLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "address")

    /**
     * Uses the boxed Double type so JSON null maps to null; both lat and lng share this adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DotLocation)"
    }

    /**
     * For example, {"lat":31.2,"extra":1} gives lat 31.2 with lng and address null, and the extra
     * key is skipped.
     */
    override fun fromJson(reader: JsonReader): DotLocation {
        var lat: Double? = null
        var lng: Double? = null
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers are indexes into the key list declared above, so the two must
            // stay in the same order.
            when (reader.selectName(options)) {
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lng = nullableDoubleAdapter.fromJson(reader)
                2 -> address = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DotLocation(
            lat,
            lng,
            address
        )
    }


    /**
     * A null location throws here; wrap the adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, location: DotLocation?) {
        if (location == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, location.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, location.lng)
        writer.name("address")
        nullableStringAdapter.toJson(writer, location.address)
        writer.endObject()
    }
}
