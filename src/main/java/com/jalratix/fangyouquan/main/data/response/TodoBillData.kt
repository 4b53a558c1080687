/*
 * Holds one to-do bill parsed from a JSON response: its property, deal amounts, commission and
 * settlement totals, status fields, attached files and customers. Moshi fills it through a
 * generated adapter, so each JSON key must match its property name exactly, casing included.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects a response where BillNo, RenGouDate, PropertyName, PropertyArea,
 * DealAmount or TotalCommission is missing or null. Every other absent field simply becomes null.
 * The nested lists are parsed with Moshi's adapters for FileRelationData and CustData.
 */
@JsonClass(generateAdapter = true)
data class TodoBillData(
    val FlowType: String?,
    val wfBillNo: Int?,
    val IsLock: Int?,
    val Remark: String?,
    val FileRelations: List<FileRelationData>?,
    val DetailUrl: String?,
    val AuditTime: String?,
    val PropertyBillNo: Int?,
    val BillNo: Int,
    val RuleId: Int?,
    val RenGouDate: String,
    val PropertyId: String?,
    val PropertyName: String,
    val BuildingId: String?,
    val BuildingName: String?,
    val PropertyArea: Double,
    val DealAmount: Double,
    val EstType: String?,
    val RengouNo: String?,
    val CommissionType: Int?,
    val ReceiptNo: String?,
    val CustSource: Int?,
    val QianYueDate: String?,
    val QianYueAmount: Double?,
    val QianYueContractNo: String?,
    val TotalCommission: Double,
    val ReceivedCommission: Double?, //已收佣金
    val TotalSettlementAmount: Double?, //总结算金额
    val CanSettlementAmount: Double?, //可结算金额
    val SettlementAmount: Double?, //已结算金额
    val EstateExtName: String?,
    val EstateAccountName: String?,
    val DealPrefix: String?,
    val IsFYQAgent: Int?,
    val TransactionNumber: String?,
    val Receivable: Double?,
    val Receipts: Double?,
    val ReportRuleCommission: Double?,
    val ReportRuleCash: Double?,
    val DealDate: String?,
    val StatusStage: Int?,
    val Status: Int?,
    val StatusProcess: String?,
    val DataVersion: Int?,
    val createTime: String?,
    val UpdateTime: String?,
    val PropertyCustomer: List<CustData>?,
    val TransactionType: String?,
    val StatusString: String?,
    val IsPrepayment: Int?,
    val FileStatus: Int?
)
