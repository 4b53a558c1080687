/*
 * Immutable real-name audit record decoded by Moshi. Only ComName and StoreName may be null, and
 * every other field is required.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealNameAudit(
    val EmpId: String,
    val StaffId: String,
    val EmpName: String,
    val RealName: String,
    val CardNo: String,
    val Mobile: String,
    val ComName: String?,
    val StoreName: String?,
    val AuditStatus: Int,
    val StartTime: String,
    val portraitUrl: String,
    val nationalEmblemUrl: String
)
