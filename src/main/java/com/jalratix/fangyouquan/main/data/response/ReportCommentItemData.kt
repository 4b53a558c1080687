/*
 * Holds one report entry: customer contact details, status codes and flags, two timestamps, and
 * the assigned staff records. Every property is nullable, so each one may be missing from the
 * JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * The JSON key names used by the hand-written adapter below take precedence over these property
 * names.
 */
@JsonClass(generateAdapter = true)
data class ReportCommentItemData(
    val CustMobile: String?, //客户电话
    val CustName: String?, //客户姓名
    val EstateExtName: String?, //楼盘扩展名称
    val EvaluationStatus: Int?, //评价状态
    val FYQStatus: Int?,
    val FYQStatusStr: String?, //报备状态
    val IsShowChannelEvaluation: Boolean?, //是否显示渠道评价。true显示，false不显示
    val IsShowReportEvaluation: Boolean?, //是否显示报备评价。true显示，false不显示
    val referralID: String?, //报备id
    val RuleId: Int?, //专员方式
    val RecordDate: DateTime?, //记录时间
    val ReferralReceptionDate: DateTime?, //登记日期
    val companyDockers: List<ReportDockerData>?, //客户认领的销售人员
    val doEmp: ReportDockerData?, //专员信息
    val checkPersons: List<DockerData>?, //第一次录入标记该客户插旗的信息
)
