package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * CurrEmp defaults to a one-entry map from app.fyq.getEmployeeId(), read each time an instance is
 * built without it.
 */
@JsonClass(generateAdapter = true)
data class ClickRecordReq(
    /**
     * 规则ID
     */
    var RuleId : Int? = null,
    /**
     * 规则名称
     */
    var RuleName  : String? = null,
    /**
     * 点击来源
     */
    val ClickSource: Int = 1,
    /**
     * 点击入口
     */
    var ClickType  : String? = null,
    var DockerStaffId: Int? = null,
    var DockerEmpName : String? = null,
    /**
     * 当前员工ID
     */
    val CurrEmp : Map<String, String> = mapOf("EmpID" to app.fyq.getEmployeeId())
)
