/*
 * Holds one employee's account, contact and store details read from JSON, and maps them into the
 * request and report types used elsewhere.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmpData(
    val EmpId: String,  //帐号ID
    val empName: String?,
    val mobile: String?,
    val iconUrl: String?,   //头像地址
    val comName: String?,   //公司名称
    val storeName: String?, //门店名称
    val accid: String?,
    val staffId: Int?,
){
    /**
     * Only the avatar, name and staff ID are carried over; type becomes FYQStatus.
     */
    fun changeToEditCommentReq(
        type: Int,
        isChannel: Boolean
    ) = this.run {
        EditCommentReq(
            evaluateeAvatarUrl = iconUrl,
            evaluateeEmpName = empName,
            EvaluateeStaffId = staffId,
            FYQStatus = type,
            isChannel = isChannel,
        )
    }

    /**
     * The arguments are positional, so their order must match ReportDockerData's parameters; the
     * third and ninth are always null.
     */
    fun changeToReportDockerData() = ReportDockerData(
        iconUrl,
        EmpId,
        null,
        empName,
        mobile,
        accid,
        storeName,
        comName,
        null,
        staffId,
    )
}
