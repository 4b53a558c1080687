package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.ReportDockerData

/** The docker's review request (same fields as EmpData.changeToEditCommentReq, plus the rule). */
fun ReportDockerData.changeToEditCommentReq(type: Int, ruleId: Int?, isChannel: Boolean) = EditCommentReq(
    evaluateeAvatarUrl = iconUrl,
    evaluateeEmpName = empName,
    EvaluateeStaffId = staffId,
    RuleId = ruleId,
    FYQStatus = type,
    isChannel = isChannel,
)

/** The docker as the EmpData a click record reads (staff id and name). */
fun ReportDockerData.changeToEmpData() = EmpData(empId.orEmpty(), empName, mobile, iconUrl, null, deptName, accid, staffId)
