/*
 * Converts between a JSON object and a BatchRecordData using Moshi, in both directions. When
 * reading, fromJson matches each key against a fixed name table by index, sends the value to a
 * typed adapter held in a field, and keeps it in a local variable. Once the object is closed, it
 * builds BatchRecordData from those locals. Three fields must be present and non-null: BillNo,
 * PropertyName and PropertyArea. When writing, toJson emits every field under the same key names
 * and in the same order as the table.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only while the adapter fields are being created and is not stored, so
 * all nested lookups happen once, at construction.
 */
class BatchRecordDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchRecordData>() {
    /**
     * Each name's position here is the index that selectName returns and that the when branches in
     * fromJson match on, so reordering this list silently swaps fields; a new key must be added
     * here and given a branch with the same index. Matching is exact, so "rengouNo" would not
     * match "RengouNo".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PropertyBillNo", "BillNo",
        "RuleId", "RenGouDate", "PropertyId", "PropertyName", "BuildingId", "BuildingName",
        "PropertyArea", "DealAmount", "EstType", "RengouNo", "CommissionType", "ReceiptNo",
        "CustSource", "QianYueDate", "QianYueAmount", "QianYueContractNo", "TotalCommission",
        "ReceivedCommission", "TotalSettlementAmount", "CanSettlementAmount", "SettlementAmount",
        "EstateExtName", "EstateAccountName", "DealPrefix", "IsFYQAgent", "TransactionNumber",
        "Receivable", "Receipts", "ReportRuleCommission", "ReportRuleCash", "DealDate",
        "StatusStage", "Status", "StatusProcess", "DataVersion", "CreateTime", "UpdateTime",
        "TransactionType", "DetailUrl", "PropertyCustomer", "FileRelations", "IsPrepayment",
        "FileStatus")

    /**
     * One shared instance serves every optional string field; the third argument only labels the
     * field in Moshi's lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "PropertyBillNo")

        /**
         * Int::class.java is the primitive type, so this adapter is for BillNo, the one integer
         * that must not be null.
         */
        private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "BillNo")

    /**
     * This adapter is used only for PropertyName, which fromJson rejects when null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "PropertyName")

    /**
     * The primitive double adapter is used only for the required PropertyArea.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "PropertyArea")

    /**
     * javaObjectType asks for the boxed Double, whose Moshi adapter reads and writes JSON null as
     * a null value instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "DealAmount")

    /**
     * This is the boxed counterpart used for all optional integer fields, such as CommissionType,
     * CustSource, Status and FileStatus.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "CommissionType")

    /**
     * The element type is built at runtime as List<CustData>, so each element is decoded by
     * whatever adapter Moshi has for CustData; a JSON null for the whole field yields a null list.
     */
    private val nullableListOfCustDataAdapter: JsonAdapter<List<CustData?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CustData::class.java),
                emptySet(), "PropertyCustomer")

    /**
     * This is the same pattern as above, applied to FileRelationData elements for the
     * FileRelations key.
     */
    private val nullableListOfFileRelationDataAdapter: JsonAdapter<List<FileRelationData?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FileRelationData::class.java),
                emptySet(), "FileRelations")

    /**
     * This returns a fixed label that includes the target type name; 37 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BatchRecordData").append(')')
    }

    /**
     * Reads one JSON object. Unknown keys are skipped, and a repeated key overwrites the earlier
     * value because each branch simply reassigns its local. Required fields are checked in two
     * places: a JSON null fails at once inside the loop, while an absent key fails only after the
     * object is closed.
     */
    override fun fromJson(reader: JsonReader): BatchRecordData {
        reader.beginObject()
        // Every local starts at null so that, after the loop, "never seen" can be told apart from
        // "seen with a value" for the required fields.
        var PropertyBillNo: String? = null
        var BillNo: Int? = null
        var RuleId: String? = null
        var RenGouDate: String? = null
        var PropertyId: String? = null
        var PropertyName: String? = null
        var BuildingId: String? = null
        var BuildingName: String? = null
        var PropertyArea: Double? = null
        var DealAmount: Double? = null
        var EstType: String? = null
        var RengouNo: String? = null
        var CommissionType: Int? = null
        var ReceiptNo: String? = null
        var CustSource: Int? = null
        var QianYueDate: String? = null
        var QianYueAmount: Double? = null
        var QianYueContractNo: String? = null
        var TotalCommission: Double? = null
        var ReceivedCommission: Double? = null
        var TotalSettlementAmount: Double? = null
        var CanSettlementAmount: Double? = null
        var SettlementAmount: Double? = null
        var EstateExtName: String? = null
        var EstateAccountName: String? = null
        var DealPrefix: String? = null
        var IsFYQAgent: Int? = null
        var TransactionNumber: String? = null
        var Receivable: Double? = null
        var Receipts: Double? = null
        var ReportRuleCommission: Double? = null
        var ReportRuleCash: Double? = null
        var DealDate: String? = null
        var StatusStage: Int? = null
        var Status: Int? = null
        var StatusProcess: String? = null
        var DataVersion: Int? = null
        var CreateTime: String? = null
        var UpdateTime: String? = null
        var TransactionType: String? = null
        var DetailUrl: String? = null
        var PropertyCustomer: List<CustData?>? = null
        var FileRelations: List<FileRelationData?>? = null
        var IsPrepayment: Int? = null
        var FileStatus: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(this.options)) {
                0 -> {
                    PropertyBillNo = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // This fails at the point of reading, so {"BillNo": null} raises an
                    // unexpected-null error here, whereas a body with no BillNo key reaches the
                    // missing-property check in the constructor call.
                    BillNo = this.intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("BillNo", "BillNo", reader)
                }
                2 -> RuleId = this.nullableStringAdapter.fromJson(reader)
                3 -> RenGouDate = this.nullableStringAdapter.fromJson(reader)
                4 -> PropertyId = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    PropertyName = this.stringAdapter.fromJson(reader)
                    // The null check runs right after the read, so a null PropertyName never
                    // reaches the constructor.
                    if (PropertyName == null) throw JsonErrors.unexpectedNull("PropertyName", "PropertyName", reader)
                }
                6 -> BuildingId = this.nullableStringAdapter.fromJson(reader) 
                7 -> BuildingName = this.nullableStringAdapter.fromJson(reader) 
                8 -> {
                    PropertyArea = this.doubleAdapter.fromJson(reader)
                    // This uses the same rule as PropertyName: JSON null is rejected here, and
                    // absence is rejected after the loop.
                    if (PropertyArea == null) throw JsonErrors.unexpectedNull("PropertyArea", "PropertyArea", reader)
                }
                // Optional numeric fields accept JSON null; a missing key leaves them null as
                // well.
                9 -> DealAmount = this.nullableDoubleAdapter.fromJson(reader)
                10 -> EstType = this.nullableStringAdapter.fromJson(reader) 
                11 -> RengouNo = this.nullableStringAdapter.fromJson(reader)
                12 -> CommissionType = this.nullableIntAdapter.fromJson(reader) 
                13 -> ReceiptNo = this.nullableStringAdapter.fromJson(reader) 
                14 -> CustSource = this.nullableIntAdapter.fromJson(reader) 
                15 -> QianYueDate = this.nullableStringAdapter.fromJson(reader) 
                16 -> QianYueAmount = this.nullableDoubleAdapter.fromJson(reader) 
                17 -> QianYueContractNo = this.nullableStringAdapter.fromJson(reader) 
                18 -> TotalCommission = this.nullableDoubleAdapter.fromJson(reader) 
                19 -> ReceivedCommission = this.nullableDoubleAdapter.fromJson(reader) 
                20 -> TotalSettlementAmount = this.nullableDoubleAdapter.fromJson(reader) 
                21 -> CanSettlementAmount = this.nullableDoubleAdapter.fromJson(reader) 
                22 -> SettlementAmount = this.nullableDoubleAdapter.fromJson(reader) 
                23 -> EstateExtName = this.nullableStringAdapter.fromJson(reader) 
                24 -> EstateAccountName = this.nullableStringAdapter.fromJson(reader) 
                25 -> DealPrefix = this.nullableStringAdapter.fromJson(reader) 
                26 -> IsFYQAgent = this.nullableIntAdapter.fromJson(reader) 
                27 -> TransactionNumber = this.nullableStringAdapter.fromJson(reader) 
                28 -> Receivable = this.nullableDoubleAdapter.fromJson(reader) 
                29 -> Receipts = this.nullableDoubleAdapter.fromJson(reader) 
                30 -> ReportRuleCommission = this.nullableDoubleAdapter.fromJson(reader) 
                31 -> ReportRuleCash = this.nullableDoubleAdapter.fromJson(reader) 
                32 -> DealDate = this.nullableStringAdapter.fromJson(reader) 
                33 -> StatusStage = this.nullableIntAdapter.fromJson(reader) 
                34 -> Status = this.nullableIntAdapter.fromJson(reader) 
                35 -> StatusProcess = this.nullableStringAdapter.fromJson(reader) 
                36 -> DataVersion = this.nullableIntAdapter.fromJson(reader) 
                37 -> CreateTime = this.nullableStringAdapter.fromJson(reader) 
                38 -> UpdateTime = this.nullableStringAdapter.fromJson(reader) 
                39 -> TransactionType = this.nullableStringAdapter.fromJson(reader) 
                40 -> DetailUrl = this.nullableStringAdapter.fromJson(reader) 
                // The whole nested array is consumed by the list adapter before the loop moves on
                // to the next key.
                41 -> PropertyCustomer = this.nullableListOfCustDataAdapter.fromJson(reader) 
                42 -> FileRelations = this.nullableListOfFileRelationDataAdapter.fromJson(reader) 
                43 -> IsPrepayment = this.nullableIntAdapter.fromJson(reader) 
                44 -> FileStatus = this.nullableIntAdapter.fromJson(reader) 
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name has to be
                    // skipped before its value; skipValue then steps over the value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        // endObject must run before construction so the reader is positioned after the closing
        // brace even when a missing-property error follows.
        reader.endObject()
        // Example: {"BillNo":5,"PropertyName":"A","PropertyArea":88.5,"X":1} skips "X" as -1 and
        // builds a record with BillNo 5, PropertyName "A", PropertyArea 88.5 and every other field
        // null. If PropertyArea were left out, the missing-property error would be thrown here.
        // The list casts narrow the element type from nullable to non-null without checking the
        // elements.
        return BatchRecordData(
            PropertyBillNo, BillNo ?: throw JsonErrors.missingProperty("BillNo", "BillNo", reader),
        RuleId, RenGouDate, PropertyId, PropertyName ?: throw JsonErrors.missingProperty("PropertyName", "PropertyName", reader),
            BuildingId, BuildingName, PropertyArea ?: throw JsonErrors.missingProperty("PropertyArea", "PropertyArea", reader),
            DealAmount, EstType, RengouNo, CommissionType, ReceiptNo, CustSource, QianYueDate,
            QianYueAmount, QianYueContractNo, TotalCommission, ReceivedCommission, TotalSettlementAmount,
            CanSettlementAmount, SettlementAmount, EstateExtName, EstateAccountName, DealPrefix,
            IsFYQAgent, TransactionNumber, Receivable, Receipts, ReportRuleCommission, ReportRuleCash,
            DealDate, StatusStage, Status, StatusProcess, DataVersion, CreateTime, UpdateTime,
            TransactionType, DetailUrl, PropertyCustomer as List<CustData>?, FileRelations as List<FileRelationData>?, IsPrepayment, FileStatus)
    }

    /**
     * Writes all 45 keys in the table's order. The required fields go through the non-null
     * adapters, and everything else goes through the null-accepting ones.
     */
    override fun toJson(writer: JsonWriter, value_: BatchRecordData?) {
        if (value_ == null) {
            // A null record is refused rather than written as JSON null; callers that need null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PropertyBillNo")
        // For a null optional value, the nullable adapter writes JSON null. With Moshi's default
        // serializeNulls set to false, the writer then drops both that null and the pending name,
        // so the key is absent from the output.
        this.nullableStringAdapter.toJson(writer, value_.PropertyBillNo)
        writer.name("BillNo")
        this.intAdapter.toJson(writer, value_.BillNo)
        writer.name("RuleId")
        this.nullableStringAdapter.toJson(writer, value_.RuleId)
        writer.name("RenGouDate")
        this.nullableStringAdapter.toJson(writer, value_.RenGouDate)
        writer.name("PropertyId")
        this.nullableStringAdapter.toJson(writer, value_.PropertyId)
        writer.name("PropertyName")
        this.stringAdapter.toJson(writer, value_.PropertyName)
        writer.name("BuildingId")
        this.nullableStringAdapter.toJson(writer, value_.BuildingId)
        writer.name("BuildingName")
        this.nullableStringAdapter.toJson(writer, value_.BuildingName)
        writer.name("PropertyArea")
        this.doubleAdapter.toJson(writer, value_.PropertyArea)
        writer.name("DealAmount")
        this.nullableDoubleAdapter.toJson(writer, value_.DealAmount)
        writer.name("EstType")
        this.nullableStringAdapter.toJson(writer, value_.EstType)
        writer.name("RengouNo")
        this.nullableStringAdapter.toJson(writer, value_.RengouNo)
        writer.name("CommissionType")
        this.nullableIntAdapter.toJson(writer, value_.CommissionType)
        writer.name("ReceiptNo")
        this.nullableStringAdapter.toJson(writer, value_.ReceiptNo)
        writer.name("CustSource")
        this.nullableIntAdapter.toJson(writer, value_.CustSource)
        writer.name("QianYueDate")
        this.nullableStringAdapter.toJson(writer, value_.QianYueDate)
        writer.name("QianYueAmount")
        this.nullableDoubleAdapter.toJson(writer, value_.QianYueAmount)
        writer.name("QianYueContractNo")
        this.nullableStringAdapter.toJson(writer, value_.QianYueContractNo)
        writer.name("TotalCommission")
        this.nullableDoubleAdapter.toJson(writer, value_.TotalCommission)
        writer.name("ReceivedCommission")
        this.nullableDoubleAdapter.toJson(writer, value_.ReceivedCommission)
        writer.name("TotalSettlementAmount")
        this.nullableDoubleAdapter.toJson(writer, value_.TotalSettlementAmount)
        writer.name("CanSettlementAmount")
        this.nullableDoubleAdapter.toJson(writer, value_.CanSettlementAmount)
        writer.name("SettlementAmount")
        this.nullableDoubleAdapter.toJson(writer, value_.SettlementAmount)
        writer.name("EstateExtName")
        this.nullableStringAdapter.toJson(writer, value_.EstateExtName)
        writer.name("EstateAccountName")
        this.nullableStringAdapter.toJson(writer, value_.EstateAccountName)
        writer.name("DealPrefix")
        this.nullableStringAdapter.toJson(writer, value_.DealPrefix)
        writer.name("IsFYQAgent")
        this.nullableIntAdapter.toJson(writer, value_.IsFYQAgent)
        writer.name("TransactionNumber")
        this.nullableStringAdapter.toJson(writer, value_.TransactionNumber)
        writer.name("Receivable")
        this.nullableDoubleAdapter.toJson(writer, value_.Receivable)
        writer.name("Receipts")
        this.nullableDoubleAdapter.toJson(writer, value_.Receipts)
        writer.name("ReportRuleCommission")
        this.nullableDoubleAdapter.toJson(writer, value_.ReportRuleCommission)
        writer.name("ReportRuleCash")
        this.nullableDoubleAdapter.toJson(writer, value_.ReportRuleCash)
        writer.name("DealDate")
        this.nullableStringAdapter.toJson(writer, value_.DealDate)
        writer.name("StatusStage")
        this.nullableIntAdapter.toJson(writer, value_.StatusStage)
        writer.name("Status")
        this.nullableIntAdapter.toJson(writer, value_.Status)
        writer.name("StatusProcess")
        this.nullableStringAdapter.toJson(writer, value_.StatusProcess)
        writer.name("DataVersion")
        this.nullableIntAdapter.toJson(writer, value_.DataVersion)
        writer.name("CreateTime")
        this.nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("UpdateTime")
        this.nullableStringAdapter.toJson(writer, value_.UpdateTime)
        writer.name("TransactionType")
        this.nullableStringAdapter.toJson(writer, value_.TransactionType)
        writer.name("DetailUrl")
        this.nullableStringAdapter.toJson(writer, value_.DetailUrl)
        writer.name("PropertyCustomer")
        // Each list element is written by the CustData adapter that Moshi returned at
        // construction.
        this.nullableListOfCustDataAdapter.toJson(writer, value_.PropertyCustomer)
        writer.name("FileRelations")
        this.nullableListOfFileRelationDataAdapter.toJson(writer, value_.FileRelations)
        writer.name("IsPrepayment")
        this.nullableIntAdapter.toJson(writer, value_.IsPrepayment)
        writer.name("FileStatus")
        this.nullableIntAdapter.toJson(writer, value_.FileStatus)
        // Closes the object opened at the start of toJson; every name written before this point
        // must be followed by exactly one value, or the writer reports a malformed document.
        writer.endObject()
    }
}
