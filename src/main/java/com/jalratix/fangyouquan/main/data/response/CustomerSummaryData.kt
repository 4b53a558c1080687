/*
 * Holds one customer summary decoded from JSON: several nullable Int counts, a follow time, a
 * channel remark and a chart URL, each read from the capitalized key given in its @Json name.
 * Every property is nullable, so a key that is absent or null leaves that property null.
 * channelName turns the remark into a label for display.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerSummaryData(
    /**
     * 渠道
     */
    @Json(name = "ChannelRemark")
    val channelRemark: String?,
    /**
     * 跟进客户
     */
    @Json(name = "CustFollowCount")
    val custFollowCount: Int?,
    /**
     * 客户数
     */
    @Json(name = "CustomerCount")
    val customerCount: Int?,
    /**
     * 跟进时间
     */
    @Json(name = "FollowTime")
    val followTime: String?,
    /**
     * 新增客户
     */
    @Json(name = "NewCustomerCount")
    val newCustomerCount: Int?,
    /**
     * 待跟进客户
     */
    @Json(name = "NewDaiFollowCount")
    val newDaiFollowCount: Int?,
    /**
     * 报备数
     */
    @Json(name = "ReportCount")
    val reportCount: Int?,
    /**
     * 待確認客戶
     */
    @Json(name = "ReportDaiConfirm")
    val reportDaiConfirm: Int?,
    /**
     * 报备中数
     */
    @Json(name = "ReportingCount")
    val reportingCount: Int?,
    /**
     * 待上門數
     */
    @Json(name = "SoonVisitCount")
    val soonVisitCount: Int?,
    /**
     * 帶看數
     */
    @Json(name = "VisitCount")
    val visitCount: Int?,
    @Json(name = "CustomerChartUrl")
    val customerChartUrl: String?
) {
    /**
     * Null and empty remarks both give "", so callers never see a bare prefix; a remark "A" gives
     * "渠道：A".
     */
    fun channelName(): String {
        return if (channelRemark.isNullOrEmpty()) "" else "渠道：$channelRemark"
    }
}
