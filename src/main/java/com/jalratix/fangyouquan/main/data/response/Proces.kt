/*
 * Carries fifteen nullable strings and integers; the annotation makes Moshi use ProcesJsonAdapter,
 * which maps auditTime, auditTitle and remark to capitalized keys.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Proces(
    val AuditEmpId: String?,
    val AuditResult: Int?,
    val AuditTarget: String?,
    val auditTime: String?,
    val auditTitle: String?,
    val BillNo: Int?,
    val DetailUrl: String?,
    val RecordId: Int?,
    val remark: String?,
    val TargetValue: Int?,
    val WFNo: String?,
    val WFNodeNo: Int?,
    val WFTypeValue: String?,
    val WFVersion: Int?,
    val WfType: Int?
)
