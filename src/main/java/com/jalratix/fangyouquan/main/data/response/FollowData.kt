/*
 * Holds one follow-up record read from JSON with capitalised keys. Each key maps to a nullable
 * property, so an absent or null field comes through as null. FollowDataGroup nests a list of
 * these under its Follows key.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowData(
    @Json(name = "YearMonth")
    val yearMonth: String?,
    @Json(name = "DayText")
    val dayText: String?,
    @Json(name = "CustomerName")
    val customerName: String?,
    @Json(name = "Mobile")
    val mobile: String?,
    @Json(name = "TimeText")
    val timeText: String?,
    @Json(name = "CustomerId")
    val customerId: String?,
    @Json(name = "FollowContent")
    val followContent: String?,
    @Json(name = "FollowEmpId")
    val followEmpId: String?,
    @Json(name = "CustName")
    val custName: String?,
    @Json(name = "FollowId")
    val followId: Int?,
    @Json(name = "FollowMode")
    val followMode: String?,
    @Json(name = "FollowReason")
    val followReason: String?,
    @Json(name = "FollowRuleId")
    val followRuleId: Int?,
    @Json(name = "FollowStaffId")
    val followStaffId: Int?,
    @Json(name = "FollowTime")
    val followTime: String?,
    @Json(name = "FollowType")
    val followType: String?,
    @Json(name = "IsLastFollow")
    val isLastFollow: Int?,
    @Json(name = "NextRemark")
    val nextRemark: String?,
    @Json(name = "NextTime")
    val nextTime: String?,
) {
    /**
     * Gives the customer name, two spaces, then the mobile, or only the mobile when custName is
     * null or empty. For example, custName "X" and mobile "138" give "X  138", and a null mobile
     * is interpolated as the text null.
     */
    val nameAndPhone: String
        get() = if (!custName.isNullOrEmpty()) "${custName}  $mobile" else "$mobile"
}
