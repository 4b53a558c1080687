/*
 * Holds one user configuration response as flags, counts, a text value and a nested notice,
 * decoded from JSON by a Moshi adapter generated at compile time.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConfigData(
    val IsHaveEditEstateRight: Boolean,
    val IsHaveEditNotFyqEstateRight: Boolean,
    val IsEditCommssionPlan: Boolean,
    val IsHideReportTypeConfig: Boolean,
    val IsEnableImportCommission: Boolean,
    val isMoDock: Boolean,
    val isAddCompany: Boolean,
    val dealCommissionTotal: Int,
    val isHideMailList: Boolean?,
    val IsRealName: Boolean?,
    val isOnlineHouse: Boolean?,
    val isOnlineMate: Boolean?,
    val ruleDockerShowBtn: Int?,
    val isStopCooperate: Int?,//是否暂停合作
    val isReportCanAddEmp: Int?,//报备是否允许代报备
    val isHaveCompanySelect: Boolean?,
    val reportLookPermission: Int?,//查看权限
    val IsOnlineSpecialSubject: Boolean?,
    val isAplusImport: Boolean?,//导入是否是aplus
    val reportHideText: String?,
    val IsShowCommissionRatingNotice: Int?,//是否显示参考佣金公告
    val CommissionRatingNotice: CommissionAdData?//参考佣金公告
)
