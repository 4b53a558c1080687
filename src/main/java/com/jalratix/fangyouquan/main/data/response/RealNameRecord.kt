/*
 * Holds one real-name audit record read from JSON by a Moshi-generated adapter; only
 * auditStatusStr is mutable.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealNameRecord(
    val RecordId: Int,
    val startTime: String,
    val auditStatus: Int,
    var auditStatusStr: String?,
    val AuditTime: String?,
    val AuditRemark: String?,
)
