/*
 * Holds one billing record read from JSON. Only BillNo and CompanyName are non-null, so every
 * other key may be absent or null without failing the parse.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use the generated BatchOtherDataJsonAdapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class BatchOtherData(
    val ServiceBillNo: Int?,
    val ServiceRecordNo: Int?,
    // 账单编号
    val BillNo: Int,
    // 服务类型编号
    val ServiceTypeId: Int?,
    // 服务类型名称
    val ServiceTypeName: String?,
    // 交易单号
    val TransactionNumber: String?,
    val CompanyName: String,
    // 开始时间
    val StartDate: String?,
    // 结束时间
    val EndDate: String?,
    val ServiceMoney: Double?,
    val Status: Int?,
    val SettlementType: Int?,
    val SettlementTypeString: String?,
    // 备注
    val Remark: String?,
    val IsReceivableAudit: Boolean?,
    val Receipts: Double?,
    val AllCount: Int?,
    val SumMoney: Double?,
    val DetailUrl: String?,
    val FileRelations: List<FileRelationData>?
)
