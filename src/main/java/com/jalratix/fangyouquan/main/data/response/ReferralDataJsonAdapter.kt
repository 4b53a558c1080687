/*
 * Moshi adapter for ReferralData, reading an object with the keys all, year and
 * StoreScoreAnalysisUrl. The two nested objects are delegated to the ReferralColumnData adapter
 * that Moshi supplies, and the URL goes to a nullable String adapter. Unknown keys are skipped and
 * absent keys stay null. toJson writes all three keys in the same order, nulls included.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("all", "year", "StoreScoreAnalysisUrl")

    /**
     * One adapter instance serves both the all and year fields.
     */
    private val nullableReferralColumnDataAdapter: JsonAdapter<ReferralColumnData?> = moshi.adapter(ReferralColumnData::class.java,
            emptySet(), "all")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "StoreScoreAnalysisUrl")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ReferralData").append(')')
    }

    override fun fromJson(reader: JsonReader): ReferralData {
        var all: ReferralColumnData? = null
        var year: ReferralColumnData? = null
        var storeScoreAnalysisUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and value of an unmatched key must both be consumed so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> all = nullableReferralColumnDataAdapter.fromJson(reader)
                1 -> year = nullableReferralColumnDataAdapter.fromJson(reader)
                2 -> storeScoreAnalysisUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ReferralData(all = all,
                year = year,
                StoreScoreAnalysisUrl = storeScoreAnalysisUrl)
    }

    /**
     * A null ReferralData throws, and callers that need null must wrap the adapter with nullSafe;
     * null fields inside a non-null value are written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ReferralData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("all")
        nullableReferralColumnDataAdapter.toJson(writer, value_.all)

        writer.name("year")
        nullableReferralColumnDataAdapter.toJson(writer, value_.year)

        writer.name("StoreScoreAnalysisUrl")
        nullableStringAdapter.toJson(writer, value_.StoreScoreAnalysisUrl)

        writer.endObject()
    }
}
