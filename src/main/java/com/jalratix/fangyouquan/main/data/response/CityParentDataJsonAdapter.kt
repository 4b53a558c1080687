/*
 * Converts between CityParentData and a JSON object with the keys CityLYX and CityList, using a
 * String adapter and a List<CityChildData> adapter obtained from the same Moshi instance. fromJson
 * reads the object in one pass, ignores other keys and then builds the result. toJson writes both
 * keys back in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonErrors

public class CityParentDataJsonAdapter(moshi: Moshi) : JsonAdapter<CityParentData>() {
    /**
     * The index order here sets the selectName results handled in fromJson: 0 is CityLYX, 1 is
     * CityList, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CityLYX", "CityList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "CityLYX")

    /**
     * Moshi resolves the element adapter for CityChildData, so list elements are read with
     * whatever adapter it supplies for that type.
     */
    private val listOfCityChildDataAdapter: JsonAdapter<List<CityChildData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CityChildData::class.java),
        emptySet(), "CityList")

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("CityParentData").append(')') }

    public override fun fromJson(reader: JsonReader): CityParentData {
        // Both start null so that a key missing from the JSON can be detected after the loop; if a
        // key appears twice, the later value wins.
        var cityLYX: String? = null
        var cityList: List<CityChildData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present fails here with unexpectedNull, which
                    // is separate from the missingProperty error raised when the key is absent.
                    cityLYX = stringAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("CityLYX", "CityLYX", reader)
                }
                1 -> {
                    cityList = listOfCityChildDataAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("CityList", "CityList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CityParentData(
            cityLYX = cityLYX ?: throw JsonErrors.missingProperty("CityLYX", "CityLYX", reader),
            cityList = cityList ?: throw JsonErrors.missingProperty("CityList", "CityList",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CityParentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CityLYX")
        stringAdapter.toJson(writer, value_.cityLYX)
        writer.name("CityList")
        listOfCityChildDataAdapter.toJson(writer, value_.cityList)
        writer.endObject()
    }
}
