/*
 * Reads and writes DealPendingData as a JSON object with nine keys, each holding a nullable array
 * of PendingItemData. One list adapter from Moshi handles every field. fromJson matches keys
 * through a prebuilt options table and collects values into locals before building the data class.
 * toJson writes the same nine keys in declaration order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DealPendingDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealPendingData>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DealAuditList",
        "DealBoHuiAuditList", "LineDealAuditList", "LineDealBoHuiAuditList", "LineDealWanShanList",
        "LineDealCheXiaoList", "JiaoJieBiaoAuditCount", "EstateInfoCardCount", "FaPiaoManagerList")

    /**
     * All nine fields have the same type, so this one adapter for List<PendingItemData> is looked
     * up once and reused for each of them.
     */
    private val nullableListOfPendingItemDataAdapter: JsonAdapter<List<PendingItemData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PendingItemData::class.java),
            emptySet(), "DealAuditList")

    /**
     * The capacity 37 is the exact length of "GeneratedJsonAdapter(DealPendingData)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DealPendingData").append(')')
    }

    override fun fromJson(reader: JsonReader): DealPendingData {
        reader.beginObject()

        // Every local starts as null, so a key missing from the input leaves its field null
        // instead of failing.
        var _DealAuditList: List<PendingItemData>? = null
        var _DealBoHuiAuditList: List<PendingItemData>? = null
        var _LineDealAuditList: List<PendingItemData>? = null
        var _LineDealBoHuiAuditList: List<PendingItemData>? = null
        var _LineDealWanShanList: List<PendingItemData>? = null
        var _LineDealCheXiaoList: List<PendingItemData>? = null
        var _JiaoJieBiaoAuditCount: List<PendingItemData>? = null
        var _EstateInfoCardCount: List<PendingItemData>? = null
        var _FaPiaoManagerList: List<PendingItemData>? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch just reassigns its local.
            when (reader.selectName(options)) {
                0 -> _DealAuditList = nullableListOfPendingItemDataAdapter.fromJson(reader)
                1 -> _DealBoHuiAuditList = nullableListOfPendingItemDataAdapter.fromJson(reader)
                2 -> _LineDealAuditList = nullableListOfPendingItemDataAdapter.fromJson(reader)
                3 -> _LineDealBoHuiAuditList = nullableListOfPendingItemDataAdapter.fromJson(reader)
                4 -> _LineDealWanShanList = nullableListOfPendingItemDataAdapter.fromJson(reader)
                5 -> _LineDealCheXiaoList = nullableListOfPendingItemDataAdapter.fromJson(reader)
                6 -> _JiaoJieBiaoAuditCount =
                    nullableListOfPendingItemDataAdapter.fromJson(reader)
                7 -> _EstateInfoCardCount = nullableListOfPendingItemDataAdapter.fromJson(reader)
                8 -> _FaPiaoManagerList = nullableListOfPendingItemDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A key that is not in the options table is skipped together with its value,
                    // so extra keys in the input do not stop parsing.
                    reader.skipValue()
                }
            }
        }

        // endObject must come after the loop, because it consumes the closing brace of the object
        // that beginObject opened.
        reader.endObject()
        // Every property is nullable, so building the object cannot fail because a field is
        // absent.
        return DealPendingData(
            DealAuditList = _DealAuditList,
            DealBoHuiAuditList = _DealBoHuiAuditList,
            LineDealAuditList = _LineDealAuditList,
            LineDealBoHuiAuditList = _LineDealBoHuiAuditList,
            LineDealWanShanList = _LineDealWanShanList,
            LineDealCheXiaoList = _LineDealCheXiaoList,
            JiaoJieBiaoAuditCount = _JiaoJieBiaoAuditCount,
            EstateInfoCardCount = _EstateInfoCardCount,
            FaPiaoManagerList = _FaPiaoManagerList
        )
    }

    override fun toJson(writer: JsonWriter, value_: DealPendingData?) {
        if (value_ == null) {
            // A null value throws instead of writing a JSON null, and the message points callers
            // to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are written every time; whether a null list shows as null or is left out
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("DealAuditList")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.DealAuditList)
        writer.name("DealBoHuiAuditList")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.DealBoHuiAuditList)
        writer.name("LineDealAuditList")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.LineDealAuditList)
        writer.name("LineDealBoHuiAuditList")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.LineDealBoHuiAuditList)
        writer.name("LineDealWanShanList")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.LineDealWanShanList)
        writer.name("LineDealCheXiaoList")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.LineDealCheXiaoList)
        writer.name("JiaoJieBiaoAuditCount")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.JiaoJieBiaoAuditCount)
        writer.name("EstateInfoCardCount")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.EstateInfoCardCount)
        writer.name("FaPiaoManagerList")
        nullableListOfPendingItemDataAdapter.toJson(writer, value_.FaPiaoManagerList)
        writer.endObject()
    }
}
