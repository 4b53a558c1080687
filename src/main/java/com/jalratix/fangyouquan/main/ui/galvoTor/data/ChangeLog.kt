/*
 * Holds one change-log entry parsed from JSON and builds a display line from the operator's name,
 * mobile and change text.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeLog(
    val ChangeContent: String?,
    val createTime: String?,
    val DoEmpMobile: String?,
    val DoEmpName: String?,
    val DoStaffId: Int?,
    val ForwardId: Int?,
    val logId: Int?,
    val QudaoCustId: Int?
) {
    /**
     * If both name and mobile are present, a slash joins them, so "ab", "12", "x" gives "ab/12x".
     * Otherwise the present parts run together and nulls add nothing.
     */
    fun buildFullName(): String {
        val buffer = StringBuffer()
        if (DoEmpName.isNullOrEmpty() || DoEmpMobile.isNullOrEmpty()) {
            buffer.append(DoEmpName ?: "")
            buffer.append(DoEmpMobile ?: "")
            buffer.append(ChangeContent ?: "")
        } else {
            buffer.append(DoEmpName)
            buffer.append("/${DoEmpMobile}")
            buffer.append(ChangeContent ?: "")
        }
        return buffer.toString()
    }
}
