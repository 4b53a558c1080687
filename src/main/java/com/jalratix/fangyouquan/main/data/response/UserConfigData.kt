package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Property names double as the JSON keys, so renaming one breaks its mapping. The generated Moshi
 * adapter fails when a non-nullable field is missing or null; absent nullable fields become null.
 */
@JsonClass(generateAdapter = true)
data class UserConfigData(
    val IsHaveEditEstateRight: Boolean,
    val IsHaveEditNotFyqEstateRight: Boolean,
    val IsEditCommssionPlan: Boolean,
    val IsHideReportTypeConfig: Boolean,
    val IsEnableImportCommission: Boolean,
    val isMoDock: Boolean,
    val IsAddCompany: Boolean,
    val DealCommissionTotal: Int,
    val IsHideMailList: Boolean?,
    val IsRealName: Boolean?,
    val IsOnlineHouse: Boolean?,
    val IsOnlineMate: Boolean?,
    val RuleDockerShowBtn: Int?,
    val IsStopCooperate: Int?,//是否暂停合作
    val IsReportCanAddEmp: Int?,//报备是否允许代报备
    val IsHaveCompanySelect: Boolean?,
    val ReportLookPermission: Int?,//查看权限
    val IsOnlineSpecialSubject: Boolean?,
    val IsAplusImport: Boolean?,//导入是否是aplus
    val ReportHideText: String?,
    val IsShowCommissionRatingNotice: Int?,//是否显示参考佣金公告
    val CommissionRatingNotice: CommissionAdData?//参考佣金公告
)
