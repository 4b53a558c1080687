/*
 * Holds the detail of one house listing as decoded from a JSON response, covering price, area,
 * floor, commission rules, images, docker and remark lists, and phone and report permissions.
 * Moshi builds the object in one step, and the few var properties can be changed after decoding.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HouseDetailResponse(
    val bonusAmount: String?,
    val buildDate: String?,
    val Floor: Int?,
    val FloorAll: Int?,
    val floorStr: String?,
    val commssionModeInfo: String?,
    val countF: Int?,
    val countT: Int?,
    val countW: Int?,
    val countY: Int?,
    val OnlineWeight: Int?,
    val reportStatus: Int?,
    val decoration: String?,
    val DistinctDockerList: List<ReportDockerData>?,
    val cityName: String?,
    val districtName: String?,
    val EndPhonePermission: Int?,
    val estType: String?,
    val estateExtName: String?,
    val fullPropertyName: String?,
    val PhonePermission: Int?,
    val houseId: Int,
    val houseImages: List<HouseImage>?,
    val jumpCommissionList: List<JumpCommissionData>?,
    val platformFeeRule: String?,
    val policyInfo: String?,
    val priceText: String?,
    val PropertyArea: Double?,
    val propertyAreaStr: String?,
    val reason: String?,
    val deleteStatus: Int?,
    val reportDockerList: List<ReportDockerData>?,
    val ReportOtherRemarkList: List<ReportRemarkData>?,
    val roomOrientation: String?,
    val ruleId: Int,
    val selectTagList: List<String>?,
    val shareMark: String?,
    val StartPhonePermission: Int?,
    val title: String?,
    val totalAmountStr: String?,
    val disclaimers: String?,
    val filePathUrl: String?,
    val yDRuleCommissionContent: String?,
    var RemakeList: List<ReportRemarkData>?,
    val isHaveHisCommission: Boolean?,
    val hisCommissionUrl: String?,
    var commissionStatement: String?,
    var isFromProject: Boolean?,
    var isOnlineSee: Int?,
    val OwnStatus: Int?,
)
