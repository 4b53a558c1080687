/*
 * Holds one record read from JSON by a Moshi-generated adapter, with every field nullable, plus a
 * helper that formats EmpName and EmpMobile into one label.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordData(
    val CompanyName: String?,
    val CreateTime: String?,
    val deptCustId: Int?,
    val DeptName: String?,
    val DoDeptName: String?,
    val DoEmpMobile: String?,
    val DoEmpName: String?,
    val EmpMobile: String?,
    val EmpName: String?,
    val forwardId: Int?,
    val ForwardType: Int?,
    val IsCanDistribution: Boolean?,
    val IsCancel: Int?,
    val qudaoCustId: Int?
) {
    /**
     * Joins both with a slash only when both are non-empty, so "A" and "123" give "A/123";
     * otherwise it returns whichever one is set, or "" when both are null or empty.
     */
    fun nameAndPhone() =
        if(EmpName.isNullOrEmpty()) EmpMobile ?: ""
        else if(EmpMobile.isNullOrEmpty()) EmpName ?: ""
        else "$EmpName/$EmpMobile"
}
