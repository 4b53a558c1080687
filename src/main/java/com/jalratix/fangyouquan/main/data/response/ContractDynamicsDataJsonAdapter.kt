/*
 * Converts ContractDynamicsData to and from JSON whose keys are PascalCase, such as "ContractId",
 * while the Kotlin properties are camelCase. One adapter per value type (Int, String, list of
 * ContractProcess) is resolved from the Moshi instance at construction and reused for every field
 * of that type. fromJson matches each key against a fixed options table and fills local slots,
 * then builds the object once the JSON object has been read; toJson writes the same keys in the
 * same order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContractDynamicsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContractDynamicsData>() {
    /**
     * Each name's position in this list is the index that selectName returns, so it must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ContractId",
        "ContractNo", "ContractProcess", "ContractType", "LastAuditRemark", "LastAuditTime",
        "LastLineType", "NodeType", "RoleName", "RoleNameStr", "Status", "StoreName",
        "H5ContractDetailUrl")
    /**
     * Nullable Int adapter shared by ContractId, ContractType, LastLineType, NodeType and Status;
     * the trailing name is used by Moshi only in error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ContractId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ContractNo")
    /**
     * Built with a parameterized List<ContractProcess> type so that the elements are decoded by
     * ContractProcess's own adapter.
     */
    private val nullableListOfContractProcessAdapter: JsonAdapter<List<ContractProcess>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContractProcess::class.java),
        emptySet(), "ContractProcess")

    /**
     * The 42 is only the initial capacity of the string builder.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ContractDynamicsData").append(')') }

    /**
     * Every slot starts as null, so a missing key and a JSON null both yield a null property. Keys
     * may come in any order, and if a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ContractDynamicsData {
        var ContractId: Int? = null
        var ContractNo: String? = null
        var ContractProcess: List<ContractProcess>? = null
        var ContractType: Int? = null
        var LastAuditRemark: String? = null
        var LastAuditTime: String? = null
        var LastLineType: Int? = null
        var NodeType: Int? = null
        var RoleName: String? = null
        var RoleNameStr: String? = null
        var Status: Int? = null
        var StoreName: String? = null
        var H5ContractDetailUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                0 -> ContractId = nullableIntAdapter.fromJson(reader)
                1 -> ContractNo = nullableStringAdapter.fromJson(reader)
                2 -> ContractProcess = nullableListOfContractProcessAdapter.fromJson(reader)
                3 -> ContractType = nullableIntAdapter.fromJson(reader)
                4 -> LastAuditRemark = nullableStringAdapter.fromJson(reader)
                5 -> LastAuditTime = nullableStringAdapter.fromJson(reader)
                6 -> LastLineType = nullableIntAdapter.fromJson(reader)
                7 -> NodeType = nullableIntAdapter.fromJson(reader)
                8 -> RoleName = nullableStringAdapter.fromJson(reader)
                9 -> RoleNameStr = nullableStringAdapter.fromJson(reader)
                10 -> Status = nullableIntAdapter.fromJson(reader)
                11 -> StoreName = nullableStringAdapter.fromJson(reader)
                12 -> H5ContractDetailUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader, such as a list of these objects,
        // can continue.
        reader.endObject()
        return ContractDynamicsData(
            contractId = ContractId,
            contractNo = ContractNo,
            contractProcess = ContractProcess,
            contractType = ContractType,
            lastAuditRemark = LastAuditRemark,
            lastAuditTime = LastAuditTime,
            lastLineType = LastLineType,
            nodeType = NodeType,
            roleName = RoleName,
            roleNameStr = RoleNameStr,
            status = Status,
            storeName = StoreName,
            h5ContractDetailUrl = H5ContractDetailUrl,
        )
    }

    /**
     * Always emits all thirteen keys; whether null fields appear as JSON null or are dropped
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ContractDynamicsData?
    ) {
        // A null root value is rejected here; nullable use goes through the adapter's nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ContractId")
        nullableIntAdapter.toJson(writer, value_.contractId)
        writer.name("ContractNo")
        nullableStringAdapter.toJson(writer, value_.contractNo)
        writer.name("ContractProcess")
        nullableListOfContractProcessAdapter.toJson(writer, value_.contractProcess)
        writer.name("ContractType")
        nullableIntAdapter.toJson(writer, value_.contractType)
        writer.name("LastAuditRemark")
        nullableStringAdapter.toJson(writer, value_.lastAuditRemark)
        writer.name("LastAuditTime")
        nullableStringAdapter.toJson(writer, value_.lastAuditTime)
        writer.name("LastLineType")
        nullableIntAdapter.toJson(writer, value_.lastLineType)
        writer.name("NodeType")
        nullableIntAdapter.toJson(writer, value_.nodeType)
        writer.name("RoleName")
        nullableStringAdapter.toJson(writer, value_.roleName)
        writer.name("RoleNameStr")
        nullableStringAdapter.toJson(writer, value_.roleNameStr)
        writer.name("Status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, value_.storeName)
        writer.name("H5ContractDetailUrl")
        nullableStringAdapter.toJson(writer, value_.h5ContractDetailUrl)
        writer.endObject()
    }
}
