package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportDockerData

/**
 * The review a docker of a report gets (as the ReportCommentItemData one in CommentReqKt): who is
 * reviewed, from which source (type), and the report it is about.
 */
fun ReportDockerData.changeToEditCommentReq(type: Int, data: ReportData, isChannel: Boolean) = EditCommentReq(
    evaluateeAvatarUrl = iconUrl,
    evaluateeEmpName = empName ?: dockerEmpName,
    EvaluateeStaffId = staffId,
    ReferralCustMobile = data.ContactNumber,
    ReferralCustName = data.custName,
    referralId = data.referralId,
    ReferralTime = data.RecordDate?.timeText,
    RuleId = data.ruleId,
    ruleName = data.estateExtName,
    source = type,
    FYQStatus = data.FYQStatus,
    isChannel = isChannel,
)
