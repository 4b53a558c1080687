/*
 * Holds one work task's details. Every field is nullable, so a reply that leaves out any key still
 * builds; WorkTaskDetailDataJsonAdapter maps the PascalCase JSON keys onto these properties.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkTaskDetailData(
    val address: String?,
    val doingTime: DateTime?,
    val doneTime: DateTime?,
    val estateExtName: String?,
    val isEnter: Boolean?,
    val isSubmit: Boolean?,
    val partyCompanyName: String?,
    val partyCompanyType: String?,
    val propertyUsage: String?,
    val ruleId: Int?,
    val sendEmps: String?,
    val sendTime: DateTime?,
    val taskId: Int?,
    val taskName: String?,
    val enterDailyUrl: String?,
    val doneEmpName: String?
)
