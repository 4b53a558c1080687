package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.squareup.moshi.JsonClass

/**
 * EmpId is the only non-null property, so JSON without it fails to parse while every other field
 * may be absent.
 */
@JsonClass(generateAdapter = true)
data class EmpData(
    val EmpId: String,  //帐号ID
    val EmpName: String?,
    val Mobile: String?,
    val IconUrl: String?,   //头像地址
    val ComName: String?,   //公司名称
    val StoreName: String?, //门店名称
    val Accid: String?,
    val StaffId: Int?,
){
    fun changeToEditCommentReq(
        type: Int,
        isChannel: Boolean
    ) = this.run {
        EditCommentReq(
            EvaluateeAvatarUrl = IconUrl,
            EvaluateeEmpName = EmpName,
            EvaluateeStaffId = StaffId,
            FYQStatus = type,
            isChannel = isChannel,
        )
    }

    /**
     * The arguments are positional and must match ReportDockerData's parameter order. The two
     * nulls fill slots EmpData has no value for.
     */
    fun changeToReportDockerData() = ReportDockerData(
        IconUrl,
        EmpId,
        null,
        EmpName,
        Mobile,
        Accid,
        StoreName,
        ComName,
        null,
        StaffId,
    )
}
