/*
 * Holds one log event of a customer source record; every property is nullable, so an absent or
 * null JSON key simply gives null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MingYuanLogData(
    /** 事件发生时间 */
    val createTime: String?,
    /** 事件操作人账号名 */
    val doEmpName: String?,
    /** 事件操作人ID */
    val doStaffId: Int?,
    /** 事件名称 */
    val eventName: String?,
    /** 创建来源 */
    val logSource: String?,
    /** 客源id */
    val referralId: String?,
    /** 客源日志ID */
    val referralLogId: Int?,
    /** 客源日志备注 */
    val remark: String?
)
