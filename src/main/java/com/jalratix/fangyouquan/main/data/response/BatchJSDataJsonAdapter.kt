/*
 * Converts between JSON objects and BatchJSData for Moshi, one field at a time. The constructor
 * gets one delegate adapter per value type from the Moshi instance. fromJson reads keys in any
 * order and matches each one by its index in a fixed name table. It holds the values in locals and
 * builds the object once the JSON object closes. toJson writes every property back under the same
 * keys, in table order. JSBatchNo is the only required value; every other field may be absent or
 * null.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only here, to look up delegate adapters, and is not kept as a field.
 */
class BatchJSDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchJSData>() {
    /**
     * Each name's position in this table is its case number in fromJson, so inserting or
     * reordering a name shifts every later branch. For example, "JieSuanList" is index 15 and must
     * stay paired with branch 15.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("JSBatchNo",
        "DealBatchNo",
        "TotalAmount",
        "SumTotalSettlementAmount",
        "CashExtraTaxRatio",
        "CashExtraTaxAmount",
        "InvoiceTaxDiffRatio",
        "InvoiceTaxDiffAmount",
        "FYQInvoiceAmount",
        "TransferAmount",
        "RealJSAmount2",
        "JSDate",
        "CreateTime",
        "UpdateTime",
        "DetailUrl",
        "JieSuanList",
        "BillFile",
        "IsPrepayment",
        "JSTypeName",
        "FileStatus",
        "IsNewReturnJs")

    /**
     * Looked up for primitive int and used only for the required JSBatchNo; fromJson still checks
     * its result against null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "JSBatchNo")

    /**
     * One String adapter serves all six string properties; the name passed here is just the first
     * property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "DealBatchNo")

    /**
     * Boxed Double, so a JSON null can come back as null; it is shared by the nine amount and
     * ratio properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "TotalAmount")

    /**
     * The element type is built at runtime because generics are erased; each element goes through
     * whatever adapter Moshi has for BatchJsDetail.
     */
    private val nullableListOfBatchJsDetailAdapter: JsonAdapter<List<BatchJsDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BatchJsDetail::class.java),
        emptySet(), "JieSuanList")

    private val nullableListOfFileRelationDataAdapter: JsonAdapter<List<FileRelationData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FileRelationData::class.java),
        emptySet(), "BillFile")

    /**
     * Boxed Int shared by IsPrepayment, FileStatus and IsNewReturnJs, unlike the primitive adapter
     * used for JSBatchNo.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "IsPrepayment")

    /**
     * Capacity 33 is the exact result length: 21 for "GeneratedJsonAdapter(", 11 for "BatchJSData"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BatchJSData").append(')')
    }

    /**
     * The reader must be at the start of an object. An absent key leaves its local null, and a
     * repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): BatchJSData {
        // Nullable even though the property is not, so that its absence can be detected after the
        // loop.
        var jSBatchNo: Int? = null
        var dealBatchNo: String? = null
        var totalAmount: Double? = null
        var sumTotalSettlementAmount: Double? = null
        var cashExtraTaxRatio: Double? = null
        var cashExtraTaxAmount: Double? = null
        var invoiceTaxDiffRatio: Double? = null
        var invoiceTaxDiffAmount: Double? = null
        var fYQInvoiceAmount: Double? = null
        var transferAmount: Double? = null
        var realJSAmount2: Double? = null
        var jSDate: String? = null
        var createTime: String? = null
        var updateTime: String? = null
        var detailUrl: String? = null
        var jieSuanList: List<BatchJsDetail>? = null
        var billFile: List<FileRelationData>? = null
        var isPrepayment: Int? = null
        var jSTypeName: String? = null
        var fileStatus: Int? = null
        var isNewReturnJs: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching name's index in options, or -1 for any other name;
            // skipping both name and value keeps the reader on the next key.
            when (reader.selectName(options)) {
                // An explicit JSON null for the required number fails at once, with the property
                // named in the error.
                0 -> jSBatchNo = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("JSBatchNo", "JSBatchNo", reader)
                1 -> dealBatchNo = nullableStringAdapter.fromJson(reader)
                2 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
                3 -> sumTotalSettlementAmount = nullableDoubleAdapter.fromJson(reader)
                4 -> cashExtraTaxRatio = nullableDoubleAdapter.fromJson(reader)
                5 -> cashExtraTaxAmount = nullableDoubleAdapter.fromJson(reader)
                6 -> invoiceTaxDiffRatio = nullableDoubleAdapter.fromJson(reader)
                7 -> invoiceTaxDiffAmount = nullableDoubleAdapter.fromJson(reader)
                8 -> fYQInvoiceAmount = nullableDoubleAdapter.fromJson(reader)
                9 -> transferAmount = nullableDoubleAdapter.fromJson(reader)
                10 -> realJSAmount2 = nullableDoubleAdapter.fromJson(reader)
                11 -> jSDate = nullableStringAdapter.fromJson(reader)
                12 -> createTime = nullableStringAdapter.fromJson(reader)
                13 -> updateTime = nullableStringAdapter.fromJson(reader)
                14 -> detailUrl = nullableStringAdapter.fromJson(reader)
                15 -> jieSuanList = nullableListOfBatchJsDetailAdapter.fromJson(reader)
                16 -> billFile = nullableListOfFileRelationDataAdapter.fromJson(reader)
                17 -> isPrepayment = nullableIntAdapter.fromJson(reader)
                18 -> jSTypeName = nullableStringAdapter.fromJson(reader)
                19 -> fileStatus = nullableIntAdapter.fromJson(reader)
                20 -> isNewReturnJs = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction, so a missing required value is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // A JSBatchNo key that is absent altogether is reported as a missing property, separate
        // from the explicit-null case. The JSON key "CreateTime" fills the lower-case property
        // createTime.
        return BatchJSData(
            JSBatchNo = jSBatchNo ?: throw JsonErrors.missingProperty("JSBatchNo", "JSBatchNo",
                reader),
            DealBatchNo = dealBatchNo,
            TotalAmount = totalAmount,
            SumTotalSettlementAmount = sumTotalSettlementAmount,
            CashExtraTaxRatio = cashExtraTaxRatio,
            CashExtraTaxAmount = cashExtraTaxAmount,
            InvoiceTaxDiffRatio = invoiceTaxDiffRatio,
            InvoiceTaxDiffAmount = invoiceTaxDiffAmount,
            FYQInvoiceAmount = fYQInvoiceAmount,
            TransferAmount = transferAmount,
            RealJSAmount2 = realJSAmount2,
            JSDate = jSDate,
            createTime = createTime,
            UpdateTime = updateTime,
            DetailUrl = detailUrl,
            JieSuanList = jieSuanList,
            BillFile = billFile,
            IsPrepayment = isPrepayment,
            JSTypeName = jSTypeName,
            FileStatus = fileStatus,
            IsNewReturnJs = isNewReturnJs
        )
    }

    /**
     * Writes keys in the same order as the options table. Because of the null check, callers that
     * need to write a null BatchJSData must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BatchJSData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("JSBatchNo")
        intAdapter.toJson(writer, value.JSBatchNo)
        writer.name("DealBatchNo")
        nullableStringAdapter.toJson(writer, value.DealBatchNo)
        writer.name("TotalAmount")
        nullableDoubleAdapter.toJson(writer, value.TotalAmount)
        writer.name("SumTotalSettlementAmount")
        nullableDoubleAdapter.toJson(writer, value.SumTotalSettlementAmount)
        writer.name("CashExtraTaxRatio")
        nullableDoubleAdapter.toJson(writer, value.CashExtraTaxRatio)
        writer.name("CashExtraTaxAmount")
        nullableDoubleAdapter.toJson(writer, value.CashExtraTaxAmount)
        writer.name("InvoiceTaxDiffRatio")
        nullableDoubleAdapter.toJson(writer, value.InvoiceTaxDiffRatio)
        writer.name("InvoiceTaxDiffAmount")
        nullableDoubleAdapter.toJson(writer, value.InvoiceTaxDiffAmount)
        writer.name("FYQInvoiceAmount")
        nullableDoubleAdapter.toJson(writer, value.FYQInvoiceAmount)
        writer.name("TransferAmount")
        nullableDoubleAdapter.toJson(writer, value.TransferAmount)
        writer.name("RealJSAmount2")
        nullableDoubleAdapter.toJson(writer, value.RealJSAmount2)
        writer.name("JSDate")
        nullableStringAdapter.toJson(writer, value.JSDate)
        // The key is the capitalised "CreateTime" while the property is createTime, matching the
        // read side so a round trip keeps the same key.
        writer.name("CreateTime")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("UpdateTime")
        nullableStringAdapter.toJson(writer, value.UpdateTime)
        writer.name("DetailUrl")
        nullableStringAdapter.toJson(writer, value.DetailUrl)
        writer.name("JieSuanList")
        nullableListOfBatchJsDetailAdapter.toJson(writer, value.JieSuanList)
        writer.name("BillFile")
        nullableListOfFileRelationDataAdapter.toJson(writer, value.BillFile)
        writer.name("IsPrepayment")
        nullableIntAdapter.toJson(writer, value.IsPrepayment)
        writer.name("JSTypeName")
        nullableStringAdapter.toJson(writer, value.JSTypeName)
        writer.name("FileStatus")
        nullableIntAdapter.toJson(writer, value.FileStatus)
        writer.name("IsNewReturnJs")
        nullableIntAdapter.toJson(writer, value.IsNewReturnJs)
        writer.endObject()
    }
}
