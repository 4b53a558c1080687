package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only during construction, to look up the delegate adapters held in
 * the fields below.
 */
class TodoBillDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TodoBillData>() {

    /**
     * The position of each name is the index that selectName returns, and the branches in fromJson
     * depend on it. For example, "BillNo" is at position 8, so it reaches branch 8 and is read
     * into billNo. Inserting a name anywhere except the end shifts every later index, so the when
     * branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FlowType", "WfBillNo", "IsLock", "Remark", "FileRelations", "DetailUrl", "AuditTime",
        "PropertyBillNo", "BillNo", "RuleId", "RenGouDate", "PropertyId", "PropertyName", "BuildingId",
        "BuildingName", "PropertyArea", "DealAmount", "EstType", "RengouNo", "CommissionType",
        "ReceiptNo", "CustSource", "QianYueDate", "QianYueAmount", "QianYueContractNo", "TotalCommission",
        "ReceivedCommission", "TotalSettlementAmount", "CanSettlementAmount", "SettlementAmount",
        "EstateExtName", "EstateAccountName", "DealPrefix", "IsFYQAgent", "TransactionNumber",
        "Receivable", "Receipts", "ReportRuleCommission", "ReportRuleCash", "DealDate", "StatusStage",
        "Status", "StatusProcess", "DataVersion", "CreateTime", "UpdateTime", "PropertyCustomer",
        "TransactionType", "StatusString", "IsPrepayment", "FileStatus"
    )

    /**
     * One instance serves every optional string property. The third argument is only the field
     * name Moshi puts in its error messages, so "FlowType" does not limit which properties use
     * this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "FlowType")

    /**
     * javaObjectType asks for the boxed Integer adapter, which turns a JSON null into a Kotlin
     * null. intAdapter below asks for the primitive int adapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "WfBillNo")

    /**
     * Reads and writes a JSON array whose elements are FileRelationData. The declared element type
     * is nullable here, and fromJson narrows it with a cast.
     */
    private val nullableListOfFileRelationDataAdapter: JsonAdapter<List<FileRelationData?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FileRelationData::class.java),
            emptySet(),
            "FileRelations"
        )

    /**
     * Requested with the primitive int class and used only for the required BillNo. A null result
     * is still guarded by the elvis throw in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "BillNo")

    /**
     * Non-null String adapter, shared by the required RenGouDate and PropertyName properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "RenGouDate")

    /**
     * Primitive double adapter, used only for the required PropertyArea, DealAmount and
     * TotalCommission properties.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "PropertyArea")

    /**
     * Boxed Double adapter, so a JSON null becomes null for the optional amount properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "QianYueAmount")

    /**
     * List adapter for the PropertyCustomer array, whose elements are CustData.
     */
    private val nullableListOfCustDataAdapter: JsonAdapter<List<CustData?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CustData::class.java),
            emptySet(),
            "PropertyCustomer"
        )

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("TodoBillData").append(')')
        }

    /**
     * Every property starts as a nullable local, so after the loop null means the key was absent
     * or carried null. If a key appears twice, the later value overwrites the earlier one. Names
     * that are not in options are skipped, so extra server fields never cause a failure.
     */
    override fun fromJson(reader: JsonReader): TodoBillData {
        var flowType: String? = null
        var wfBillNo: Int? = null
        var isLock: Int? = null
        var remark: String? = null
        var fileRelations: List<FileRelationData?>? = null
        var detailUrl: String? = null
        var auditTime: String? = null
        var propertyBillNo: Int? = null
        var billNo: Int? = null
        var ruleId: Int? = null
        var renGouDate: String? = null
        var propertyId: String? = null
        var propertyName: String? = null
        var buildingId: String? = null
        var buildingName: String? = null
        var propertyArea: Double? = null
        var dealAmount: Double? = null
        var estType: String? = null
        var rengouNo: String? = null
        var commissionType: Int? = null
        var receiptNo: String? = null
        var custSource: Int? = null
        var qianYueDate: String? = null
        var qianYueAmount: Double? = null
        var qianYueContractNo: String? = null
        var totalCommission: Double? = null
        var receivedCommission: Double? = null
        var totalSettlementAmount: Double? = null
        var canSettlementAmount: Double? = null
        var settlementAmount: Double? = null
        var estateExtName: String? = null
        var estateAccountName: String? = null
        var dealPrefix: String? = null
        var isFYQAgent: Int? = null
        var transactionNumber: String? = null
        var receivable: Double? = null
        var receipts: Double? = null
        var reportRuleCommission: Double? = null
        var reportRuleCash: Double? = null
        var dealDate: String? = null
        var statusStage: Int? = null
        var status: Int? = null
        var statusProcess: String? = null
        var dataVersion: Int? = null
        var createTime: String? = null
        var updateTime: String? = null
        var propertyCustomer: List<CustData?>? = null
        var transactionType: String? = null
        var statusString: String? = null
        var isPrepayment: Int? = null
        var fileStatus: Int? = null

        // The reader must be positioned at the start of an object; any other token makes
        // beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index in options, or -1 for a name it
            // does not know.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, skipName and skipValue consume the name and its whole
                    // value, including a nested object or array. The next hasNext then starts at
                    // the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> flowType = nullableStringAdapter.fromJson(reader)
                1 -> wfBillNo = nullableIntAdapter.fromJson(reader)
                2 -> isLock = nullableIntAdapter.fromJson(reader)
                3 -> remark = nullableStringAdapter.fromJson(reader)
                4 -> fileRelations = nullableListOfFileRelationDataAdapter.fromJson(reader)
                5 -> detailUrl = nullableStringAdapter.fromJson(reader)
                6 -> auditTime = nullableStringAdapter.fromJson(reader)
                7 -> propertyBillNo = nullableIntAdapter.fromJson(reader)
                // A required property that is present but null fails here with unexpectedNull. The
                // case where the key is missing altogether is caught later, when the result is
                // built.
                8 -> billNo = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("BillNo", "BillNo", reader)
                9 -> ruleId = nullableIntAdapter.fromJson(reader)
                // Same required-String rule as PropertyName below: a JSON null stops parsing at
                // once with an error that names the property.
                10 -> renGouDate = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RenGouDate", "RenGouDate", reader)
                11 -> propertyId = nullableStringAdapter.fromJson(reader)
                12 -> propertyName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PropertyName", "PropertyName", reader)
                13 -> buildingId = nullableStringAdapter.fromJson(reader)
                14 -> buildingName = nullableStringAdapter.fromJson(reader)
                // PropertyArea, DealAmount and TotalCommission are the only Double properties that
                // must be non-null.
                15 -> propertyArea = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PropertyArea", "PropertyArea", reader)
                16 -> dealAmount = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DealAmount", "DealAmount", reader)
                17 -> estType = nullableStringAdapter.fromJson(reader)
                18 -> rengouNo = nullableStringAdapter.fromJson(reader)
                19 -> commissionType = nullableIntAdapter.fromJson(reader)
                20 -> receiptNo = nullableStringAdapter.fromJson(reader)
                21 -> custSource = nullableIntAdapter.fromJson(reader)
                22 -> qianYueDate = nullableStringAdapter.fromJson(reader)
                // QianYueAmount and the other Double properties read through nullableDoubleAdapter
                // accept null, unlike those read through doubleAdapter.
                23 -> qianYueAmount = nullableDoubleAdapter.fromJson(reader)
                24 -> qianYueContractNo = nullableStringAdapter.fromJson(reader)
                25 -> totalCommission = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("TotalCommission", "TotalCommission", reader)
                26 -> receivedCommission = nullableDoubleAdapter.fromJson(reader)
                27 -> totalSettlementAmount = nullableDoubleAdapter.fromJson(reader)
                28 -> canSettlementAmount = nullableDoubleAdapter.fromJson(reader)
                29 -> settlementAmount = nullableDoubleAdapter.fromJson(reader)
                30 -> estateExtName = nullableStringAdapter.fromJson(reader)
                31 -> estateAccountName = nullableStringAdapter.fromJson(reader)
                32 -> dealPrefix = nullableStringAdapter.fromJson(reader)
                33 -> isFYQAgent = nullableIntAdapter.fromJson(reader)
                34 -> transactionNumber = nullableStringAdapter.fromJson(reader)
                35 -> receivable = nullableDoubleAdapter.fromJson(reader)
                36 -> receipts = nullableDoubleAdapter.fromJson(reader)
                37 -> reportRuleCommission = nullableDoubleAdapter.fromJson(reader)
                38 -> reportRuleCash = nullableDoubleAdapter.fromJson(reader)
                39 -> dealDate = nullableStringAdapter.fromJson(reader)
                40 -> statusStage = nullableIntAdapter.fromJson(reader)
                41 -> status = nullableIntAdapter.fromJson(reader)
                42 -> statusProcess = nullableStringAdapter.fromJson(reader)
                43 -> dataVersion = nullableIntAdapter.fromJson(reader)
                44 -> createTime = nullableStringAdapter.fromJson(reader)
                45 -> updateTime = nullableStringAdapter.fromJson(reader)
                // PropertyCustomer is read whole by the list adapter. If the JSON array holds an
                // element that is not an object, the read fails there.
                46 -> propertyCustomer = nullableListOfCustDataAdapter.fromJson(reader)
                47 -> transactionType = nullableStringAdapter.fromJson(reader)
                48 -> statusString = nullableStringAdapter.fromJson(reader)
                49 -> isPrepayment = nullableIntAdapter.fromJson(reader)
                50 -> fileStatus = nullableIntAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, so a caller reading an enclosing array or object
        // can carry on after this value.
        reader.endObject()

        // The missingProperty checks run only after the whole object has been read. So a JSON
        // object that lacks BillNo is consumed completely before the error is thrown. The two list
        // casts change only the static element type; no element is inspected.
        return TodoBillData(
            FlowType = flowType,
            wfBillNo = wfBillNo,
            IsLock = isLock,
            Remark = remark,
            FileRelations = fileRelations as List<FileRelationData>?,
            DetailUrl = detailUrl,
            AuditTime = auditTime,
            PropertyBillNo = propertyBillNo,
            BillNo = billNo
                ?: throw JsonErrors.missingProperty("BillNo", "BillNo", reader),
            RuleId = ruleId,
            RenGouDate = renGouDate
                ?: throw JsonErrors.missingProperty("RenGouDate", "RenGouDate", reader),
            PropertyId = propertyId,
            PropertyName = propertyName
                ?: throw JsonErrors.missingProperty("PropertyName", "PropertyName", reader),
            BuildingId = buildingId,
            BuildingName = buildingName,
            PropertyArea = propertyArea
                ?: throw JsonErrors.missingProperty("PropertyArea", "PropertyArea", reader),
            DealAmount = dealAmount
                ?: throw JsonErrors.missingProperty("DealAmount", "DealAmount", reader),
            EstType = estType,
            RengouNo = rengouNo,
            CommissionType = commissionType,
            ReceiptNo = receiptNo,
            CustSource = custSource,
            QianYueDate = qianYueDate,
            QianYueAmount = qianYueAmount,
            QianYueContractNo = qianYueContractNo,
            TotalCommission = totalCommission
                ?: throw JsonErrors.missingProperty("TotalCommission", "TotalCommission", reader),
            ReceivedCommission = receivedCommission,
            TotalSettlementAmount = totalSettlementAmount,
            CanSettlementAmount = canSettlementAmount,
            SettlementAmount = settlementAmount,
            EstateExtName = estateExtName,
            EstateAccountName = estateAccountName,
            DealPrefix = dealPrefix,
            IsFYQAgent = isFYQAgent,
            TransactionNumber = transactionNumber,
            Receivable = receivable,
            Receipts = receipts,
            ReportRuleCommission = reportRuleCommission,
            ReportRuleCash = reportRuleCash,
            DealDate = dealDate,
            StatusStage = statusStage,
            Status = status,
            StatusProcess = statusProcess,
            DataVersion = dataVersion,
            createTime = createTime,
            UpdateTime = updateTime,
            PropertyCustomer = propertyCustomer as List<CustData>?,
            TransactionType = transactionType,
            StatusString = statusString,
            IsPrepayment = isPrepayment,
            FileStatus = fileStatus
        )
    }

    /**
     * Writes exactly the 51 names that options accepts and in the same order, so the output can be
     * read back by fromJson. A null value is refused; the message points to nullSafe for callers
     * that need to write null.
     */
    override fun toJson(writer: JsonWriter, value_: TodoBillData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every writer.name call below is followed by exactly one value write, as JsonWriter
        // requires.
        writer.beginObject()

        // Null properties are passed to their nullable adapters like any other value. Whether a
        // null name and value pair appears in the output is decided by the writer's serializeNulls
        // setting.
        writer.name("FlowType")
        nullableStringAdapter.toJson(writer, value_.FlowType)

        // The Kotlin property is wfBillNo, but it is written as "WfBillNo", which matches the name
        // fromJson reads.
        writer.name("WfBillNo")
        nullableIntAdapter.toJson(writer, value_.wfBillNo)

        writer.name("IsLock")
        nullableIntAdapter.toJson(writer, value_.IsLock)

        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value_.Remark)

        writer.name("FileRelations")
        nullableListOfFileRelationDataAdapter.toJson(writer, value_.FileRelations)

        writer.name("DetailUrl")
        nullableStringAdapter.toJson(writer, value_.DetailUrl)

        writer.name("AuditTime")
        nullableStringAdapter.toJson(writer, value_.AuditTime)

        writer.name("PropertyBillNo")
        nullableIntAdapter.toJson(writer, value_.PropertyBillNo)

        // Required properties use the non-null adapters, matching the checks fromJson applies to
        // them.
        writer.name("BillNo")
        intAdapter.toJson(writer, value_.BillNo)

        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value_.RuleId)

        writer.name("RenGouDate")
        stringAdapter.toJson(writer, value_.RenGouDate)

        writer.name("PropertyId")
        nullableStringAdapter.toJson(writer, value_.PropertyId)

        writer.name("PropertyName")
        stringAdapter.toJson(writer, value_.PropertyName)

        writer.name("BuildingId")
        nullableStringAdapter.toJson(writer, value_.BuildingId)

        writer.name("BuildingName")
        nullableStringAdapter.toJson(writer, value_.BuildingName)

        writer.name("PropertyArea")
        doubleAdapter.toJson(writer, value_.PropertyArea)

        writer.name("DealAmount")
        doubleAdapter.toJson(writer, value_.DealAmount)

        writer.name("EstType")
        nullableStringAdapter.toJson(writer, value_.EstType)

        writer.name("RengouNo")
        nullableStringAdapter.toJson(writer, value_.RengouNo)

        writer.name("CommissionType")
        nullableIntAdapter.toJson(writer, value_.CommissionType)

        writer.name("ReceiptNo")
        nullableStringAdapter.toJson(writer, value_.ReceiptNo)

        writer.name("CustSource")
        nullableIntAdapter.toJson(writer, value_.CustSource)

        writer.name("QianYueDate")
        nullableStringAdapter.toJson(writer, value_.QianYueDate)

        writer.name("QianYueAmount")
        nullableDoubleAdapter.toJson(writer, value_.QianYueAmount)

        writer.name("QianYueContractNo")
        nullableStringAdapter.toJson(writer, value_.QianYueContractNo)

        writer.name("TotalCommission")
        doubleAdapter.toJson(writer, value_.TotalCommission)

        writer.name("ReceivedCommission")
        nullableDoubleAdapter.toJson(writer, value_.ReceivedCommission)

        writer.name("TotalSettlementAmount")
        nullableDoubleAdapter.toJson(writer, value_.TotalSettlementAmount)

        writer.name("CanSettlementAmount")
        nullableDoubleAdapter.toJson(writer, value_.CanSettlementAmount)

        writer.name("SettlementAmount")
        nullableDoubleAdapter.toJson(writer, value_.SettlementAmount)

        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value_.EstateExtName)

        writer.name("EstateAccountName")
        nullableStringAdapter.toJson(writer, value_.EstateAccountName)

        writer.name("DealPrefix")
        nullableStringAdapter.toJson(writer, value_.DealPrefix)

        writer.name("IsFYQAgent")
        nullableIntAdapter.toJson(writer, value_.IsFYQAgent)

        writer.name("TransactionNumber")
        nullableStringAdapter.toJson(writer, value_.TransactionNumber)

        writer.name("Receivable")
        nullableDoubleAdapter.toJson(writer, value_.Receivable)

        writer.name("Receipts")
        nullableDoubleAdapter.toJson(writer, value_.Receipts)

        writer.name("ReportRuleCommission")
        nullableDoubleAdapter.toJson(writer, value_.ReportRuleCommission)

        writer.name("ReportRuleCash")
        nullableDoubleAdapter.toJson(writer, value_.ReportRuleCash)

        writer.name("DealDate")
        nullableStringAdapter.toJson(writer, value_.DealDate)

        writer.name("StatusStage")
        nullableIntAdapter.toJson(writer, value_.StatusStage)

        writer.name("Status")
        nullableIntAdapter.toJson(writer, value_.Status)

        writer.name("StatusProcess")
        nullableStringAdapter.toJson(writer, value_.StatusProcess)

        writer.name("DataVersion")
        nullableIntAdapter.toJson(writer, value_.DataVersion)

        // The Kotlin property createTime is written under the capitalised "CreateTime", the same
        // name listed in options.
        writer.name("CreateTime")
        nullableStringAdapter.toJson(writer, value_.createTime)

        writer.name("UpdateTime")
        nullableStringAdapter.toJson(writer, value_.UpdateTime)

        // A null list is written through the adapter as well, so PropertyCustomer is handled the
        // same way as the other optional properties.
        writer.name("PropertyCustomer")
        nullableListOfCustDataAdapter.toJson(writer, value_.PropertyCustomer)

        writer.name("TransactionType")
        nullableStringAdapter.toJson(writer, value_.TransactionType)

        writer.name("StatusString")
        nullableStringAdapter.toJson(writer, value_.StatusString)

        writer.name("IsPrepayment")
        nullableIntAdapter.toJson(writer, value_.IsPrepayment)

        writer.name("FileStatus")
        nullableIntAdapter.toJson(writer, value_.FileStatus)

        // Closes the object opened by beginObject, so the writer can accept a following value in
        // an enclosing structure.
        writer.endObject()
    }
}
