package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class, and property names must match the JSON keys
 * exactly, case included. JSBatchNo is the only non-nullable property, so the adapter throws if it
 * is missing or null; every other field just becomes null.
 */
@JsonClass(generateAdapter = true)
data class BatchJSData(
    val JSBatchNo: Int,
    val DealBatchNo: String?,
    val TotalAmount: Double?,
    val SumTotalSettlementAmount: Double?,
    val CashExtraTaxRatio: Double?,
    val CashExtraTaxAmount: Double?,
    val InvoiceTaxDiffRatio: Double?,
    val InvoiceTaxDiffAmount: Double?,
    val FYQInvoiceAmount: Double?,
    val TransferAmount: Double?,
    val RealJSAmount2:Double?,
    val JSDate: String?,
    val createTime: String?,
    val UpdateTime: String?,
    val DetailUrl: String?,
    val JieSuanList: List<BatchJsDetail>?,
    val BillFile: List<FileRelationData>?,
    val IsPrepayment: Int?,
    val JSTypeName: String?,
    val FileStatus: Int?,
    val IsNewReturnJs: Int?

) {
}
