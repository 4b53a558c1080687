/*
 * Holds an online-viewing referral record read from JSON through Moshi's generated adapter, and
 * turns it into text for display or copying. packageData builds ordered label/value rows, using
 * availableTime and dockerToString to format time ranges and contact lists. custInfo joins the
 * customer name and number into one line.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 线上新增报备Req
 */
@JsonClass(generateAdapter = true)
data class OnLineSeeReportReq(
    val ChannelCoordinators: List<DockerPerson>?,
    val CheckPersons: List<DockerPerson>?,
    val CompanyDockers: List<DockerPerson>?,// 门店对接人列表

    val CompanyName: String?,
    val ConfirmCusts: List<DockerPerson>?,

    val ContactNumber: String?,
    val CustName: String?,
    val EmpName: String?,// 经纪人

    val EstateExtName: String?,// 项目名称

    val ExpectedVisitTime: String?,
    val HasMeetingVideo: Int?,

    // 会议编号
    val MeetingCode: String?,
    val MeetingDuration: Int?,
    val MeetingDurationStr: String?,

    /**
     * 在线带看结束时间
     */
    val MeetingEndTime: DateTime?,
    val MeetingId: String?,

    // 会议链接
    val MeetingJoinUrl: String?,

    /**
     * 在线带看开始时间
     */
    val MeetingStartTime: DateTime?,
    val Mobile: String?,
    val Name: String?,
    val OnlineEndTime: DateTime?,

    // 可带看时间
    val OnlineStartTime: DateTime?,
    val OnlineStatus: Int?,
    val RID: Int?,
    val RecordDate: DateTime?,
    val RecordRemark: String?,

    /**
     * 报备单号
     */
    val ReferralId: String?,

    /**
     * 案场销售电话
     */
    val RuleSalesMobile: String?,

    /**
     * 案场销售姓名
     */
    val RuleSalesName: String?,

    /**
     * 案场销售id
     */
    val RuleSalesStaffId: Int?,
    val VisitEmpMobile: String?,
    val VisitEmpName: String?,

    /**
     * 在线带看纠纷URL
     */
    val SeeDisputeUrl: String?,

    //页面直接返回的字符串，仅用于复制
    val CopyContent: String?,

    var IsStartOnlineSee: Int? = null
) {

    /**
     * Both bounds must be present; if either is missing the result is an empty string rather than
     * a half-open range.
     */
    private fun availableTime(): String {
        return if (OnlineStartTime != null && OnlineEndTime != null) {
            "${OnlineStartTime.timeText} 至 ${OnlineEndTime.timeText}"
        } else {
            ""
        }
    }

    /**
     * A null list and an empty list both give an empty string; otherwise each person's
     * nameAndPhone becomes one line, so two people give two lines.
     */
    private fun dockerToString(docker: List<DockerPerson>?): String {
        return if (docker.isNullOrEmpty()) {
            ""
        } else {
            docker.joinToString("\n") { it.nameAndPhone() }
        }
    }

    /**
     * A missing part becomes empty but the separating space stays, so a null name with number
     * "138" gives " 138".
     */
    fun custInfo(): String {
        return "${CustName ?: ""} ${ContactNumber ?: ""}"
    }

    fun packageData(): List<Pair<String, String>> {
        val list = mutableListOf<Pair<String, String>>()
        // The project name is used as the label itself, with an empty value.
        if (EstateExtName != null) {
            list.add(EstateExtName to "")
        }
        list.add("经纪人：" to "$EmpName($Mobile)")

        // Name is added after a hyphen only when it is non-empty, so "A" and "B" give "A-B".
        list.add(
            "所属公司：" to
                "$CompanyName${if (Name.isNullOrEmpty()) "" else "-${Name}"}"
        )

        if (!CompanyDockers.isNullOrEmpty()) {
            list.add("门店对接人：" to dockerToString(CompanyDockers))
        }

        // A missing name or mobile becomes empty, and the mobile is wrapped in parentheses, so
        // "Li" and "139" give "Li (139)".
        list.add(
            "案场销售：" to
                "${if (RuleSalesName.isNullOrEmpty()) "" else RuleSalesName} ${if (RuleSalesMobile.isNullOrEmpty()) "" else "(${RuleSalesMobile})"}"
        )

        // Unlike the store contact row, this row and the next are always added, even when their
        // value is empty.
        list.add(
            "渠道统筹人：" to dockerToString(ChannelCoordinators)
        )
        list.add(
            "案场确客人：" to dockerToString(ConfirmCusts)
        )
        list.add("可带访时间：" to availableTime())
        if (MeetingStartTime != null) {
            // If the end time is null, the value ends with " 至 " and nothing after it.
            list.add("线上带看时间：" to "${MeetingStartTime.timeText} 至 ${MeetingEndTime?.timeText ?: ""}")
        }
        if (MeetingCode != null) {
            list.add("会议编号：" to MeetingCode)
        }
        if (MeetingJoinUrl != null) {
            list.add("会议链接：" to MeetingJoinUrl)
        }
        return list
    }
}
