package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 审批人 (the approvers of an operation record, their role and the to-do type text).
 */
@JsonClass(generateAdapter = true)
data class Approver(
    val approve: List<ReportDockerData>?,
    val approverRoleName: String?,
    val toDoTypeStr: String?
)
