package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so an empty object parses and missing keys become null.
 */
@JsonClass(generateAdapter = true)
data class MingYuanLogData(
    /** 事件发生时间 */
    val CreateTime: String?,
    /** 事件操作人账号名 */
    val DoEmpName: String?,
    /** 事件操作人ID */
    val DoStaffId: Int?,
    /** 事件名称 */
    val EventName: String?,
    /** 创建来源 */
    val LogSource: String?,
    /** 客源id */
    val ReferralId: String?,
    /** 客源日志ID */
    val ReferralLogId: Int?,
    /** 客源日志备注 */
    val Remark: String?
)
