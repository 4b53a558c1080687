/*
 * Converts StoresDetailData to and from JSON with Moshi, delegating each of the five nested
 * sections to an adapter fetched once from the Moshi instance passed in. fromJson walks the
 * object's keys, reads each known one with its adapter and skips the rest. It then calls the
 * constructor directly with whatever was read. No mask or reflection is needed, because every
 * property is nullable and any key not present simply stays null. toJson writes the five keys back
 * in the same fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StoresDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<StoresDetailData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("StoreAncillaryInfo",
            "StoreBtnConfigs", "StoreContractInfo", "MiveNoInfo", "StoreInfo")

    private val nullableStoreAncillaryInfoAdapter: JsonAdapter<StoreAncillaryInfo?> =
            moshi.adapter(StoreAncillaryInfo::class.java, emptySet(), "StoreAncillaryInfo")

    /**
     * Built with Types.newParameterizedType so Moshi resolves a List of StoreBtnConfig and reads
     * each element through StoreBtnConfig's own adapter.
     */
    private val nullableListOfStoreBtnConfigAdapter:
            JsonAdapter<List<StoreBtnConfig>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StoreBtnConfig::class.java),
            emptySet(), "StoreBtnConfigs")

    private val nullableStoreContractInfoAdapter: JsonAdapter<StoreContractInfo?> =
            moshi.adapter(StoreContractInfo::class.java, emptySet(), "StoreContractInfo")

    private val nullableMiveNoInfoAdapter: JsonAdapter<MiveNoInfo?> =
            moshi.adapter(MiveNoInfo::class.java, emptySet(), "MiveNoInfo")

    private val nullableCompanyDataAdapter: JsonAdapter<CompanyData?> = moshi.adapter(
            CompanyData::class.java, emptySet(), "StoreInfo")

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(StoresDetailData)": 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("StoresDetailData").append(')') }

    override fun fromJson(reader: JsonReader): StoresDetailData {
        var StoreAncillaryInfo: StoreAncillaryInfo? = null
        var StoreBtnConfigs: List<StoreBtnConfig>? = null
        var StoreContractInfo: StoreContractInfo? = null
        var MiveNoInfo: MiveNoInfo? = null
        var StoreInfo: CompanyData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options. A name not in the table gives -1 and is skipped
            // with its value, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> StoreAncillaryInfo = nullableStoreAncillaryInfoAdapter.fromJson(reader)
                1 -> StoreBtnConfigs = nullableListOfStoreBtnConfigAdapter.fromJson(reader)
                2 -> StoreContractInfo = nullableStoreContractInfoAdapter.fromJson(reader)
                3 -> MiveNoInfo = nullableMiveNoInfoAdapter.fromJson(reader)
                4 -> StoreInfo = nullableCompanyDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both leave that section null here.
        return StoresDetailData(
                StoreAncillaryInfo,
                StoreBtnConfigs,
                StoreContractInfo,
                MiveNoInfo,
                StoreInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoresDetailData?) {
        // Null is rejected rather than written as JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null sections go through the nullable adapters, so whether their key appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("StoreAncillaryInfo")
        nullableStoreAncillaryInfoAdapter.toJson(writer, value_.StoreAncillaryInfo)
        writer.name("StoreBtnConfigs")
        nullableListOfStoreBtnConfigAdapter.toJson(writer, value_.StoreBtnConfigs)
        writer.name("StoreContractInfo")
        nullableStoreContractInfoAdapter.toJson(writer, value_.StoreContractInfo)
        writer.name("MiveNoInfo")
        nullableMiveNoInfoAdapter.toJson(writer, value_.MiveNoInfo)
        writer.name("StoreInfo")
        nullableCompanyDataAdapter.toJson(writer, value_.StoreInfo)
        writer.endObject()
    }
}
