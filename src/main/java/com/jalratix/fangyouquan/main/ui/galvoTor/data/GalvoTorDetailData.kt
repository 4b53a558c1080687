package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.jalratix.fangyouquan.main.data.response.FollowInfo
import com.squareup.moshi.JsonClass
import app.customer.cell.ParamItemCell

/**
 * Moshi matches the capitalized property names to the JSON keys exactly. Every field is nullable,
 * so a missing key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class GalvoTorDetailData(
    val BuildStyle: String?,
    val BuyPurpose: String?,
    val ChangeLogs: List<ChangeLog>?,
    val CreateTime: String?,
    val CustId: Int?,
    val CustLevel: String?,
    val CustMobile: String?,
    val CustMobile2: String?,
    val Age: Int?,
    val CustName: String?,
    val CustRemark: String?,
    val CustomerChannel: CustomerChannel?,
    val CustomerId: String?,
    val CustomerIntentionEstate: List<CustomerIntentionEstate>?,
    val EstateExtName: String?,
    val FollowEmpId: String?,
    val FollowEmpName: String?,
    val FollowStaffId: Int?,
    val Follows: List<FollowInfo>?,
    val ForwardId: Int?,
    val HopeArea: String?,
    val HopeTotalPrice: String?,
    val IntentionAddress: String?,
    val IntentionCityName: String?,
    val IntentionId: Int?,
    val IntentionReginName: String?,
    val IntentionType: String?,
    val IsStaffCust: Boolean?,
    val KfsSaleMobile: String?,
    val KfsSaleName: String?,
    val LiveAddress: String?,
    val LiveCityName: String?,
    val LiveReginName: String?,
    val PayMode: String?,
    val ReferralId: String?,
    val RuleId: Int?,
    val Seniority: Int?,
    val SeniorityStr: String?,
    val CanBuyCity: String?,
    val IntentionCompanyDev: String?,
    val IntentionHouseType: String?,
    val IntentionBuyLevel: String?,
    val IntermediaryShow: String?,
    val MainInvestor: String?,
    val Nature: String?,
    val WechatFriend: String?,
    val Profession: String?,
    val Education: String?,
    val FamilyStructure: String?,
    val CityInfo: String?,
    val Sex: Int?,
    val UpdateTime: String?,
    val WechatCode: String?,
    val WorkAddress: String?,
    val WorkCityName: String?,
    val WorkReginName: String?
) {

    // Rebuilt on every read, so each access makes a new list. It always holds all eight rows in
    // this fixed order. A null field still gets a row, with an empty string as its value.
    val profileItems: List<ParamItemCell>
        get() = listOf(
            "是否在意中介带看" to this.IntermediaryShow,
            "主出资人" to this.MainInvestor,
            "性格" to this.Nature,
            "是否加微信" to this.WechatFriend,
            "职业" to this.Profession,
            "学历" to this.Education,
            "家庭结构" to this.FamilyStructure,
            "城市" to this.CityInfo
        ).map {
            (title, param) -> ParamItemCell(title to (param ?: ""))
        }

    // Only Sex codes 1 and 2 give a form of address. Null or any other code gives an empty string,
    // so callers can't tell an unknown value from a missing one.
    val sexText: String
        get() = when (this.Sex) {
            1 -> {
                "先生"
            }
            2 -> "女士"
            else -> ""
        }

}
