package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time and reads JSON keys that match the property names
 * exactly, so renaming a property changes the key it expects. BillNo, PropertyName and
 * PropertyArea are non-null, so a response where any of them is missing or null fails to parse.
 * The nullable fields come back as null when absent.
 */
@JsonClass(generateAdapter = true)
data class BatchRecordData(
    val PropertyBillNo: String?, // 成交单号
    val BillNo: Int, // 单号
    val RuleId: String?,
    val RenGouDate: String?, // 认购日期
    val PropertyId: String?, // 房源ID
    val PropertyName: String,
    val BuildingId: String?, // 楼栋
    val BuildingName: String?,
    val PropertyArea: Double, // 物业面积
    val DealAmount: Double?,
    val EstType: String?,
    val RengouNo: String?,
    val CommissionType: Int?, // 佣金方式
    val ReceiptNo: String?, // 收据证号
    val CustSource: Int?, // 客户来源
    val QianYueDate: String?, // 签约日期
    val QianYueAmount: Double?, // 签约价格
    val QianYueContractNo: String?, // 签约合同
    val TotalCommission: Double?, // 应收佣金
    val ReceivedCommission: Double?, // 已收佣金
    val TotalSettlementAmount: Double?, // 应结算金额
    val CanSettlementAmount: Double?, // 可结算金额
    val SettlementAmount: Double?, // 已结算金额
    val EstateExtName: String?, // 楼盘扩展名
    val EstateAccountName: String?, // 楼盘帐套
    val DealPrefix: String?,
    val IsFYQAgent: Int?, // 是否方友圈代理
    val TransactionNumber: String?, // 交易单号
    val Receivable: Double?, // 合计应收金额
    val Receipts: Double?, // 合计实收金额
    val ReportRuleCommission: Double?, // 合计规则底佣
    val ReportRuleCash: Double?, // 合计规则服务费
    val DealDate: String?,
    val StatusStage: Int?, // 成交阶段
    val Status: Int?, // 成交状态
    val StatusProcess: String?, // 成交状态
    val DataVersion: Int?, // 数据版本
    val createTime: String?, // 创建时间
    val UpdateTime: String?, // 更新时间
    val TransactionType: String?,
    val DetailUrl: String?, // 详细展示url
    val PropertyCustomer: List<CustData>?, // 客户
    val FileRelations: List<FileRelationData>?, // 文件关系
    val IsPrepayment: Int?, // 是否预收费
    val FileStatus:Int?     //    附件状态
)
