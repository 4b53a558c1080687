/*
 * Converts between JSON objects and HouseMapCluster with Moshi, using five keys. fromJson stores
 * each recognized value in a local and skips unknown keys. After the object closes it builds the
 * cluster, failing if RuleTotal was null or absent. toJson writes the five keys back in the same
 * order.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HouseMapClusterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HouseMapCluster>() {
    /**
     * The keys are capitalized while some constructor parameters are not, e.g. "DistrictName"
     * fills districtName; each key's index is its branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CityName", "DistrictName",
            "RuleTotal", "BaiduXPoint", "BaiduYPoint")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CityName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleTotal")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "BaiduXPoint")

    /**
     * 37 is the exact result length: 21 for the prefix, 15 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HouseMapCluster").append(')') }

    override fun fromJson(reader: JsonReader): HouseMapCluster {
        var CityName: String? = null
        var DistrictName: String? = null
        var RuleTotal: Int? = null
        var BaiduXPoint: Double? = null
        var BaiduYPoint: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> CityName = nullableStringAdapter.fromJson(reader)
                1 -> DistrictName = nullableStringAdapter.fromJson(reader)
                // RuleTotal is the only required value, and an explicit null fails here with
                // unexpectedNull.
                2 -> RuleTotal = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleTotal", "RuleTotal", reader)
                3 -> BaiduXPoint = nullableDoubleAdapter.fromJson(reader)
                4 -> BaiduYPoint = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader on key boundaries; e.g.
                    // {"RuleTotal":3,"Zoom":9} yields ruleTotal 3 with names and points null.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without RuleTotal, e.g. {"CityName":"a"}, throws missingProperty here, after
        // endObject has consumed it.
        return HouseMapCluster(
            CityName = CityName,
            districtName = DistrictName,
            ruleTotal = RuleTotal ?: throw JsonErrors.missingProperty("RuleTotal", "RuleTotal", reader),
            baiduXPoint = BaiduXPoint,
            baiduYPoint = BaiduYPoint
        )
    }

    /**
     * A null cluster throws instead of being written as JSON null; wrap the adapter with
     * nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value: HouseMapCluster?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value.CityName)
        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value.districtName)
        writer.name("RuleTotal")
        intAdapter.toJson(writer, value.ruleTotal)
        writer.name("BaiduXPoint")
        nullableDoubleAdapter.toJson(writer, value.baiduXPoint)
        writer.name("BaiduYPoint")
        nullableDoubleAdapter.toJson(writer, value.baiduYPoint)
        writer.endObject()
    }
}
