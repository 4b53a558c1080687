/*
 * Converts NearbyStoresData to and from a JSON object with two keys, each holding a list that
 * Moshi's list adapters decode element by element into RuleData or StoreData. fromJson fills
 * whichever lists are present and ignores any other key; toJson writes both keys back.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NearbyStoresDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NearbyStoresData>() {
    /**
     * Position 0 is "RuleList" and 1 is "StoreScoreList"; the branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RuleList", "StoreScoreList")

    /**
     * Types.newParameterizedType builds the List<RuleData> type at runtime, since generic element
     * types are erased on the JVM; Moshi then looks up the RuleData adapter for each element.
     */
    private val nullableListOfRuleDataAdapter: JsonAdapter<List<RuleData>?> =
        moshi.adapter<List<RuleData>?>(Types.newParameterizedType(List::class.java,
        RuleData::class.java), emptySet(), "RuleList")

    private val nullableListOfStoreDataAdapter: JsonAdapter<List<StoreData>?> =
        moshi.adapter<List<StoreData>?>(Types.newParameterizedType(List::class.java,
        StoreData::class.java), emptySet(), "StoreScoreList")

    override fun toString(): String = "GeneratedJsonAdapter(NearbyStoresData)"

    /**
     * A missing key or a JSON null leaves its list null, while an empty array gives an empty list.
     */
    override fun fromJson(reader: JsonReader): NearbyStoresData {
        var RuleList: List<RuleData>? = null
        var StoreScoreList: List<StoreData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> RuleList = nullableListOfRuleDataAdapter.fromJson(reader)
                1 -> StoreScoreList = nullableListOfStoreDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NearbyStoresData(
            RuleList = RuleList,
            StoreScoreList = StoreScoreList
        )
    }

    /**
     * A null value throws; otherwise both keys are written in table order.
     */
    override fun toJson(writer: JsonWriter, value: NearbyStoresData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleList")
        nullableListOfRuleDataAdapter.toJson(writer, value.RuleList)
        writer.name("StoreScoreList")
        nullableListOfStoreDataAdapter.toJson(writer, value.StoreScoreList)
        writer.endObject()
    }
}
