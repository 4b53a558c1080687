/*
 * Reads and writes GscopeReq as a JSON object with capitalized keys CityName and DistrictName,
 * using one nullable string adapter for both.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GscopeReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GscopeReq>() {
    /**
     * Index 0 is CityName and index 1 is DistrictName, matching the when branches; a lowercase
     * cityName key is not matched and gets skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CityName", "DistrictName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CityName")

    override fun fromJson(reader: JsonReader): GscopeReq {
        var CityName: String? = null
        var DistrictName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> CityName = nullableStringAdapter.fromJson(reader)
                1 -> DistrictName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name; absent keys
                    // leave their field null.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The request is built only after endObject, so an unclosed or malformed object throws
        // before any request is returned.
        return GscopeReq(cityName = CityName, districtName = DistrictName)
    }

    override fun toJson(writer: JsonWriter, value: GscopeReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value.cityName)

        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value.districtName)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GscopeReq)"
}
