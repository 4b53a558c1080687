/*
 * Converts StoreContractInfo to and from a JSON object whose keys are the capitalised property
 * names, such as ContractId. fromJson walks the object key by key and matches each name against
 * options. It sends each value to one of three shared nullable adapters and skips keys it does not
 * know. toJson writes all six keys in a fixed order through the same adapters.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreContractInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreContractInfo>() {
    /**
     * selectName returns the position of a name in this list, so the numbered branches in fromJson
     * depend on this order. Inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ContractId", "ContractNo",
            "EndDate", "StartDate", "IsCanLookList", "StatusContent")

    /**
     * Asking for the boxed Integer type gives an adapter that accepts JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "ContractId")

    /**
     * Shared by ContractNo, EndDate, StartDate and StatusContent, even though it is labelled with
     * ContractNo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ContractNo")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsCanLookList")

    /**
     * 39 is the exact length of GeneratedJsonAdapter(StoreContractInfo): 21 characters for the
     * prefix, 17 for the name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("StoreContractInfo").append(')') }

    public override fun fromJson(reader: JsonReader): StoreContractInfo {
        var contractId: Int? = null
        var contractNo: String? = null
        var endDate: String? = null
        var startDate: String? = null
        var isCanLookList: Boolean? = null
        var statusContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch overwrites its local, so if a key appears twice the later value wins.
            when (reader.selectName(options)) {
                0 -> contractId = nullableIntAdapter.fromJson(reader)
                1 -> contractNo = nullableStringAdapter.fromJson(reader)
                2 -> endDate = nullableStringAdapter.fromJson(reader)
                3 -> startDate = nullableStringAdapter.fromJson(reader)
                4 -> isCanLookList = nullableBooleanAdapter.fromJson(reader)
                5 -> statusContent = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's whole value, including any nested object, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the JSON leave their locals null, so an empty object {} still produces
        // a record with all six fields null.
        return StoreContractInfo(
            contractId = contractId,
            contractNo = contractNo,
            endDate = endDate,
            startDate = startDate,
            isCanLookList = isCanLookList,
            statusContent = statusContent
        )
    }

    public override fun toJson(writer: JsonWriter, info: StoreContractInfo?) {
        if (info == null) {
            // Only a non-null record can be written here; wrapping the adapter with Moshi's
            // nullSafe() writes JSON null for a null record instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ContractId")
        nullableIntAdapter.toJson(writer, info.contractId)
        writer.name("ContractNo")
        nullableStringAdapter.toJson(writer, info.contractNo)
        writer.name("EndDate")
        nullableStringAdapter.toJson(writer, info.endDate)
        writer.name("StartDate")
        nullableStringAdapter.toJson(writer, info.startDate)
        writer.name("IsCanLookList")
        nullableBooleanAdapter.toJson(writer, info.isCanLookList)
        writer.name("StatusContent")
        nullableStringAdapter.toJson(writer, info.statusContent)
        writer.endObject()
    }
}
