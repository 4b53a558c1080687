package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time and matches JSON keys to property names exactly as
 * written, so renaming a property changes its key. HouseId and RuleId are non-null, so a response
 * missing either fails to parse. The var fields can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class HouseDetailResponse(
    val BonusAmount: String?,
    val BuildDate: String?,
    val Floor: Int?,
    val FloorAll: Int?,
    val FloorStr: String?,
    val CommssionModeInfo: String?,
    val CountF: Int?,
    val CountT: Int?,
    val CountW: Int?,
    val CountY: Int?,
    val OnlineWeight: Int?,
    val ReportStatus: Int?,
    val Decoration: String?,
    val DistinctDockerList: List<ReportDockerData>?,
    val CityName: String?,
    val DistrictName: String?,
    val EndPhonePermission: Int?,
    val EstType: String?,
    val EstateExtName: String?,
    val FullPropertyName: String?,
    val PhonePermission: Int?,
    val HouseId: Int,
    val HouseImages: List<HouseImage>?,
    val JumpCommissionList: List<JumpCommissionData>?,
    val PlatformFeeRule: String?,
    val PolicyInfo: String?,
    val PriceText: String?,
    val PropertyArea: Double?,
    val PropertyAreaStr: String?,
    val Reason: String?,
    val DeleteStatus: Int?,
    val ReportDockerList: List<ReportDockerData>?,
    val ReportOtherRemarkList: List<ReportRemarkData>?,
    val RoomOrientation: String?,
    val RuleId: Int,
    val SelectTagList: List<String>?,
    val ShareMark: String?,
    val StartPhonePermission: Int?,
    val Title: String?,
    val TotalAmountStr: String?,
    val Disclaimers: String?,
    val FilePathUrl: String?,
    val YDRuleCommissionContent: String?,
    var RemakeList: List<ReportRemarkData>?,
    val IsHaveHisCommission: Boolean?,
    val HisCommissionUrl: String?,
    var CommissionStatement: String?,
    var isFromProject: Boolean?,
    var isOnlineSee: Int?,
    val OwnStatus: Int?,
)
