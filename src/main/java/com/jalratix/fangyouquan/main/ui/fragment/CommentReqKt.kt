package com.jalratix.fangyouquan.main.ui.fragment

import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.data.response.ReportCommentItemData
import com.jalratix.fangyouquan.main.data.response.ReportDockerData

/**
 * The review a docker gets for a report: who is reviewed (avatar, name, staff id), from which
 * source (type), and the report it is about (customer, project, report id and status).
 */
fun ReportDockerData.changeToEditCommentReq(type: Int, data: ReportCommentItemData, isChannel: Boolean) = EditCommentReq(
    evaluateeAvatarUrl = iconUrl,
    evaluateeEmpName = empName ?: dockerEmpName,
    EvaluateeStaffId = staffId,
    ReferralCustMobile = data.CustMobile,
    ReferralCustName = data.CustName,
    referralId = data.referralID,
    RuleId = data.RuleId,
    ruleName = data.EstateExtName,
    source = type,
    FYQStatus = data.FYQStatus,
    isChannel = isChannel,
)

/**
 * The list screens' three steps for a response: a 200 gives its content to onSuccess and its page
 * (null without one) to onSuccessWithData; onComplete runs after, whatever the code.
 */
fun <T> com.jalratix.fangyouquan.main.data.response.Response<T>.handleResponse(
    onSuccess: (T?) -> Unit,
    onSuccessWithData: (com.jalratix.fangyouquan.main.data.response.PageData?) -> Unit = {},
    onComplete: () -> Unit = {}
) {
    if (rtnCode == 200) {
        onSuccess(content)
        onSuccessWithData(page)
    }
    onComplete()
}
