/*
 * Holds the fields of a click record request for Moshi; ClickSource defaults to 1, and CurrEmp
 * defaults to a one-entry EmpID map filled by app.fyq.getEmployeeId() on each construction.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickRecordReq(
    /**
     * 规则ID
     */
    var ruleId : Int? = null,
    /**
     * 规则名称
     */
    var ruleName  : String? = null,
    /**
     * 点击来源
     */
    val ClickSource: Int = 1,
    /**
     * 点击入口
     */
    var clickType  : String? = null,
    var dockerStaffId: Int? = null,
    var dockerEmpName : String? = null,
    /**
     * 当前员工ID
     */
    val CurrEmp : Map<String, String> = mapOf("EmpID" to app.fyq.getEmployeeId())
)
