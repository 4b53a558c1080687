/*
 * Reads and writes BatchOtherData as JSON through Moshi, using JSON keys that match the Kotlin
 * property names. The constructor builds a fixed table of twenty key names and one delegate
 * adapter per property type, and these are only read afterwards. fromJson walks the object key by
 * key, maps each key to its table index and hands the value to the matching delegate. It builds
 * the data class only after the object is closed and both required keys have been seen. toJson
 * writes the keys back in table order.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BatchOtherDataJsonAdapter(moshi: Moshi) : JsonAdapter<BatchOtherData>() {

    /**
     * Each key's position here is the index selectName returns in fromJson, from 0 for
     * ServiceBillNo to 19 for FileRelations. Adding, removing or reordering a name shifts every
     * later index, so the when branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ServiceBillNo",
        "ServiceRecordNo",
        "BillNo",
        "ServiceTypeId",
        "ServiceTypeName",
        "TransactionNumber",
        "CompanyName",
        "StartDate",
        "EndDate",
        "ServiceMoney",
        "Status",
        "SettlementType",
        "SettlementTypeString",
        "Remark",
        "IsReceivableAudit",
        "Receipts",
        "AllCount",
        "SumMoney",
        "DetailUrl",
        "FileRelations"
    )

    /**
     * One adapter serves all six nullable Int properties: ServiceBillNo, ServiceRecordNo,
     * ServiceTypeId, Status, SettlementType and AllCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "ServiceBillNo"
    )

    /**
     * Built from the primitive int type and used only for BillNo, the one Int that the data class
     * requires.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "BillNo"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "ServiceTypeName"
    )

    /**
     * Built from the same Java type as nullableStringAdapter, so only its declared Kotlin type
     * differs. fromJson still checks its result, so a JSON null for CompanyName becomes an error
     * instead of reaching the non-null field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "CompanyName"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "ServiceMoney"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "IsReceivableAudit"
    )

    /**
     * Asks Moshi for List<FileRelationData> as a parameterized type, so each element is read with
     * the adapter Moshi has for FileRelationData.
     */
    private val nullableListOfFileRelationDataAdapter: JsonAdapter<List<FileRelationData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, FileRelationData::class.java
        ), emptySet(), "FileRelations"
    )

    override fun toString(): String {
        // Capacity 36 fits the whole label: 21 characters for "GeneratedJsonAdapter(", 14 for
        // "BatchOtherData" and 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("BatchOtherData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BatchOtherData {
        // Every local starts null, even for BillNo and CompanyName, so after the loop a null means
        // the key never appeared. A key that appears twice keeps its last value.
        var ServiceBillNo: Int? = null
        var ServiceRecordNo: Int? = null
        var BillNo: Int? = null
        var ServiceTypeId: Int? = null
        var ServiceTypeName: String? = null
        var TransactionNumber: String? = null
        var CompanyName: String? = null
        var StartDate: String? = null
        var EndDate: String? = null
        var ServiceMoney: Double? = null
        var Status: Int? = null
        var SettlementType: Int? = null
        var SettlementTypeString: String? = null
        var Remark: String? = null
        var IsReceivableAudit: Boolean? = null
        var Receipts: Double? = null
        var AllCount: Int? = null
        var SumMoney: Double? = null
        var DetailUrl: String? = null
        var FileRelations: List<FileRelationData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed. That key
            // and its whole value, nested object or array included, are skipped, so extra keys do
            // not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ServiceBillNo = nullableIntAdapter.fromJson(reader)
                1 -> ServiceRecordNo = nullableIntAdapter.fromJson(reader)
                2 -> {
                    BillNo = intAdapter.fromJson(reader)
                    // A key present with a null value fails here with unexpectedNull. A key that
                    // is absent fails after the loop with missingProperty, so the thrown error
                    // tells the two cases apart.
                    if (BillNo == null) {
                        throw JsonErrors.unexpectedNull("BillNo", "BillNo", reader)
                    }
                }
                3 -> ServiceTypeId = nullableIntAdapter.fromJson(reader)
                4 -> ServiceTypeName = nullableStringAdapter.fromJson(reader)
                5 -> TransactionNumber = nullableStringAdapter.fromJson(reader)
                6 -> {
                    CompanyName = stringAdapter.fromJson(reader)
                    if (CompanyName == null) {
                        throw JsonErrors.unexpectedNull("CompanyName", "CompanyName", reader)
                    }
                }
                7 -> StartDate = nullableStringAdapter.fromJson(reader)
                8 -> EndDate = nullableStringAdapter.fromJson(reader)
                9 -> ServiceMoney = nullableDoubleAdapter.fromJson(reader)
                10 -> Status = nullableIntAdapter.fromJson(reader)
                11 -> SettlementType = nullableIntAdapter.fromJson(reader)
                12 -> SettlementTypeString = nullableStringAdapter.fromJson(reader)
                13 -> Remark = nullableStringAdapter.fromJson(reader)
                14 -> IsReceivableAudit = nullableBooleanAdapter.fromJson(reader)
                15 -> Receipts = nullableDoubleAdapter.fromJson(reader)
                16 -> AllCount = nullableIntAdapter.fromJson(reader)
                17 -> SumMoney = nullableDoubleAdapter.fromJson(reader)
                18 -> DetailUrl = nullableStringAdapter.fromJson(reader)
                19 -> FileRelations = nullableListOfFileRelationDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This runs after endObject, so every key has been seen. BillNo is checked first: for
        // {"CompanyName":"A"} this throws for BillNo, and a payload missing both keys also reports
        // BillNo.
        if (BillNo == null) {
            throw JsonErrors.missingProperty("BillNo", "BillNo", reader)
        }
        if (CompanyName == null) {
            throw JsonErrors.missingProperty("CompanyName", "CompanyName", reader)
        }
        // The checks above let BillNo and CompanyName pass as non-null. Each optional property
        // whose key was absent or null is passed as null.
        return BatchOtherData(
            ServiceBillNo,
            ServiceRecordNo,
            BillNo,
            ServiceTypeId,
            ServiceTypeName,
            TransactionNumber,
            CompanyName,
            StartDate,
            EndDate,
            ServiceMoney,
            Status,
            SettlementType,
            SettlementTypeString,
            Remark,
            IsReceivableAudit,
            Receipts,
            AllCount,
            SumMoney,
            DetailUrl,
            FileRelations
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchOtherData?) {
        // A null value is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twenty keys are written in options order, nullable ones included. For a null value
        // the delegate writes JSON null, which the writer drops together with its name unless
        // serializeNulls is enabled.
        writer.beginObject()
        writer.name("ServiceBillNo")
        nullableIntAdapter.toJson(writer, value_.ServiceBillNo)
        writer.name("ServiceRecordNo")
        nullableIntAdapter.toJson(writer, value_.ServiceRecordNo)
        writer.name("BillNo")
        intAdapter.toJson(writer, value_.BillNo)
        writer.name("ServiceTypeId")
        nullableIntAdapter.toJson(writer, value_.ServiceTypeId)
        writer.name("ServiceTypeName")
        nullableStringAdapter.toJson(writer, value_.ServiceTypeName)
        writer.name("TransactionNumber")
        nullableStringAdapter.toJson(writer, value_.TransactionNumber)
        writer.name("CompanyName")
        stringAdapter.toJson(writer, value_.CompanyName)
        writer.name("StartDate")
        nullableStringAdapter.toJson(writer, value_.StartDate)
        writer.name("EndDate")
        nullableStringAdapter.toJson(writer, value_.EndDate)
        writer.name("ServiceMoney")
        nullableDoubleAdapter.toJson(writer, value_.ServiceMoney)
        writer.name("Status")
        nullableIntAdapter.toJson(writer, value_.Status)
        writer.name("SettlementType")
        nullableIntAdapter.toJson(writer, value_.SettlementType)
        writer.name("SettlementTypeString")
        nullableStringAdapter.toJson(writer, value_.SettlementTypeString)
        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value_.Remark)
        writer.name("IsReceivableAudit")
        nullableBooleanAdapter.toJson(writer, value_.IsReceivableAudit)
        writer.name("Receipts")
        nullableDoubleAdapter.toJson(writer, value_.Receipts)
        writer.name("AllCount")
        nullableIntAdapter.toJson(writer, value_.AllCount)
        writer.name("SumMoney")
        nullableDoubleAdapter.toJson(writer, value_.SumMoney)
        writer.name("DetailUrl")
        nullableStringAdapter.toJson(writer, value_.DetailUrl)
        writer.name("FileRelations")
        nullableListOfFileRelationDataAdapter.toJson(writer, value_.FileRelations)
        writer.endObject()
    }
}
