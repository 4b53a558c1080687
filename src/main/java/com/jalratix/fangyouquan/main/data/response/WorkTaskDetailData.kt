package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing or null key in the response still parses without failing.
 */
@JsonClass(generateAdapter = true)
data class WorkTaskDetailData(
    val Address: String?,
    val DoingTime: DateTime?,
    val doneTime: DateTime?,
    val EstateExtName: String?,
    val isEnter: Boolean?,
    val isSubmit: Boolean?,
    val PartyCompanyName: String?,
    val PartyCompanyType: String?,
    val PropertyUsage: String?,
    val RuleId: Int?,
    val SendEmps: String?,
    val SendTime: DateTime?,
    val TaskId: Int?,
    val TaskName: String?,
    val enterDailyUrl: String?,
    val DoneEmpName: String?
)
