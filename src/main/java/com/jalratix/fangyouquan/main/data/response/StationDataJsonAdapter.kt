/*
 * Reads and writes StationData as a JSON object with keys StationValue and StationText, in the
 * layout of a Moshi-generated adapter. fromJson walks the object once, matches each key by its
 * position in options, and skips unknown keys; toJson writes both keys in a fixed order.
 * StationValue may be absent or null, but StationText must be present and non-null, or parsing
 * throws.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StationData>() {
    /**
     * The positions here are what selectName returns, so 0 is StationValue and 1 is StationText in
     * the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StationValue", "StationText")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "StationValue")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "StationText")

    override fun fromJson(reader: JsonReader): StationData {
        var stationValue: String? = null
        var stationText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stationValue = nullableStringAdapter.fromJson(reader)
                1 -> stationText = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("StationText", "StationText", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves stationText null and throws here. An explicit JSON
        // null has already thrown inside the loop. If a key repeats, its last value wins.
        return StationData(
            stationValue,
            stationText ?: throw JsonErrors.missingProperty("StationText", "StationText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StationValue")
        nullableStringAdapter.toJson(writer, value.StationValue)
        writer.name("StationText")
        stringAdapter.toJson(writer, value.StationText)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("StationData").append(')')
    }
}
