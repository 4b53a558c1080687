/*
 * Reads and writes StoreData as a JSON object with sixteen capitalised keys, from BaiduLat through
 * DistanceStr. fromJson matches each key against options and decodes its value through one of
 * three shared nullable adapters, for Double, String and Int. It skips unknown keys and passes all
 * sixteen collected values to the StoreData constructor, with null for any key that was absent.
 * toJson writes the same sixteen keys in options order, reading each one back from the record.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreData>() {
    /**
     * The index that selectName returns is the position in this list. For example, a DealRatio key
     * gives 4, which fromJson routes to nullableDoubleAdapter. A new key needs both an entry here
     * and a branch with the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BaiduLat", "BaiduLng",
            "CompanyName", "DealCount", "DealRatio", "FocusEstType", "FocusRule", "RankingIndex",
            "RecordCount", "RecordDealCount", "ScoreValue", "StoreId", "StoreName", "VisitCount",
            "Address", "DistanceStr")

    /**
     * The boxed Double type lets JSON null decode. This adapter is shared by BaiduLat, BaiduLng,
     * DealRatio and ScoreValue.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "BaiduLat")

    /**
     * Shared by all seven string keys: CompanyName, FocusEstType, FocusRule, StoreId, StoreName,
     * Address and DistanceStr.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CompanyName")

    /**
     * Shared by the five integer keys: DealCount, RankingIndex, RecordCount, RecordDealCount and
     * VisitCount. A fractional value such as 3.5 under one of these keys makes the read fail
     * rather than truncate.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "DealCount")

    /**
     * 31 is the exact length of GeneratedJsonAdapter(StoreData): 21 characters for the prefix, 9
     * for the name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("StoreData").append(')') }

    public override fun fromJson(reader: JsonReader): StoreData {
        // Every local starts as null, so any key absent from the JSON reaches the constructor as
        // null.
        var baiduLat: Double? = null
        var baiduLng: Double? = null
        var companyName: String? = null
        var dealCount: Int? = null
        var dealRatio: Double? = null
        var focusEstType: String? = null
        var focusRule: String? = null
        var rankingIndex: Int? = null
        var recordCount: Int? = null
        var recordDealCount: Int? = null
        var scoreValue: Double? = null
        var storeId: String? = null
        var storeName: String? = null
        var visitCount: Int? = null
        var address: String? = null
        var distanceStr: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch overwrites its local, so if a key is repeated the last value is kept.
            when (reader.selectName(options)) {
                0 -> baiduLat = nullableDoubleAdapter.fromJson(reader)
                1 -> baiduLng = nullableDoubleAdapter.fromJson(reader)
                2 -> companyName = nullableStringAdapter.fromJson(reader)
                3 -> dealCount = nullableIntAdapter.fromJson(reader)
                4 -> dealRatio = nullableDoubleAdapter.fromJson(reader)
                5 -> focusEstType = nullableStringAdapter.fromJson(reader)
                6 -> focusRule = nullableStringAdapter.fromJson(reader)
                7 -> rankingIndex = nullableIntAdapter.fromJson(reader)
                8 -> recordCount = nullableIntAdapter.fromJson(reader)
                9 -> recordDealCount = nullableIntAdapter.fromJson(reader)
                10 -> scoreValue = nullableDoubleAdapter.fromJson(reader)
                11 -> storeId = nullableStringAdapter.fromJson(reader)
                12 -> storeName = nullableStringAdapter.fromJson(reader)
                13 -> visitCount = nullableIntAdapter.fromJson(reader)
                14 -> address = nullableStringAdapter.fromJson(reader)
                15 -> distanceStr = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's value, including nested structures, so the next
                    // hasNext check starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor parameter names mix cases (baiduLat, CompanyName, storeId), so each
        // named argument must match StoreData's spelling exactly.
        return StoreData(
            baiduLat = baiduLat,
            baiduLng = baiduLng,
            CompanyName = companyName,
            DealCount = dealCount,
            DealRatio = dealRatio,
            FocusEstType = focusEstType,
            FocusRule = focusRule,
            RankingIndex = rankingIndex,
            RecordCount = recordCount,
            RecordDealCount = recordDealCount,
            ScoreValue = scoreValue,
            storeId = storeId,
            StoreName = storeName,
            VisitCount = visitCount,
            Address = address,
            DistanceStr = distanceStr
        )
    }

    public override fun toJson(writer: JsonWriter, data: StoreData?) {
        if (data == null) {
            // A null record is rejected here; Moshi's nullSafe() wrapper is what turns it into
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options. Each key reads the property of the same
        // name, except BaiduLat, BaiduLng and StoreId, whose properties start in lower case.
        writer.name("BaiduLat")
        nullableDoubleAdapter.toJson(writer, data.baiduLat)
        writer.name("BaiduLng")
        nullableDoubleAdapter.toJson(writer, data.baiduLng)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, data.CompanyName)
        writer.name("DealCount")
        nullableIntAdapter.toJson(writer, data.DealCount)
        writer.name("DealRatio")
        nullableDoubleAdapter.toJson(writer, data.DealRatio)
        writer.name("FocusEstType")
        nullableStringAdapter.toJson(writer, data.FocusEstType)
        writer.name("FocusRule")
        nullableStringAdapter.toJson(writer, data.FocusRule)
        writer.name("RankingIndex")
        nullableIntAdapter.toJson(writer, data.RankingIndex)
        writer.name("RecordCount")
        nullableIntAdapter.toJson(writer, data.RecordCount)
        writer.name("RecordDealCount")
        nullableIntAdapter.toJson(writer, data.RecordDealCount)
        writer.name("ScoreValue")
        nullableDoubleAdapter.toJson(writer, data.ScoreValue)
        writer.name("StoreId")
        nullableStringAdapter.toJson(writer, data.storeId)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, data.StoreName)
        writer.name("VisitCount")
        nullableIntAdapter.toJson(writer, data.VisitCount)
        writer.name("Address")
        nullableStringAdapter.toJson(writer, data.Address)
        writer.name("DistanceStr")
        nullableStringAdapter.toJson(writer, data.DistanceStr)
        writer.endObject()
    }
}
