/*
 * Holds one customer's detail record as Moshi decodes it through a generated adapter, with every
 * property nullable. Two getters without backing fields turn stored values into display data:
 * profileItems pairs fixed labels with eight profile strings as ParamItemCell rows, and sexText
 * maps the numeric sex code to a title. Both are recomputed on every read.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.jalratix.fangyouquan.main.data.response.FollowInfo
import com.squareup.moshi.JsonClass
import app.customer.cell.ParamItemCell

/**
 * GalvoTorDetailDataJsonAdapter matches the capitalized JSON keys (CustName, ...) to these
 * properties exactly. Every field is nullable, so a missing key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class GalvoTorDetailData(
    val buildStyle: String?,
    val buyPurpose: String?,
    val changeLogs: List<ChangeLog>?,
    val createTime: String?,
    val custId: Int?,
    val custLevel: String?,
    val custMobile: String?,
    val custMobile2: String?,
    val age: Int?,
    val custName: String?,
    val custRemark: String?,
    val customerChannel: CustomerChannel?,
    val customerId: String?,
    val customerIntentionEstate: List<CustomerIntentionEstate>?,
    val estateExtName: String?,
    val followEmpId: String?,
    val followEmpName: String?,
    val followStaffId: Int?,
    val follows: List<FollowInfo>?,
    val forwardId: Int?,
    val hopeArea: String?,
    val hopeTotalPrice: String?,
    val intentionAddress: String?,
    val intentionCityName: String?,
    val intentionId: Int?,
    val intentionReginName: String?,
    val intentionType: String?,
    val isStaffCust: Boolean?,
    val kfsSaleMobile: String?,
    val kfsSaleName: String?,
    val liveAddress: String?,
    val liveCityName: String?,
    val liveReginName: String?,
    val payMode: String?,
    val referralId: String?,
    val ruleId: Int?,
    val seniority: Int?,
    val seniorityStr: String?,
    val canBuyCity: String?,
    val intentionCompanyDev: String?,
    val intentionHouseType: String?,
    val intentionBuyLevel: String?,
    val intermediaryShow: String?,
    val mainInvestor: String?,
    val nature: String?,
    val wechatFriend: String?,
    val profession: String?,
    val education: String?,
    val familyStructure: String?,
    val cityInfo: String?,
    val sex: Int?,
    val updateTime: String?,
    val wechatCode: String?,
    val workAddress: String?,
    val workCityName: String?,
    val workReginName: String?
) {

    // Builds a new list on each access, with rows in the order listed here. A null field becomes
    // an empty string rather than being dropped, so there are always eight rows. For example, a
    // null profession still gives the profession label paired with "".
    val profileItems: List<ParamItemCell>
        get() = listOf(
            "是否在意中介带看" to this.intermediaryShow,
            "主出资人" to this.mainInvestor,
            "性格" to this.nature,
            "是否加微信" to this.wechatFriend,
            "职业" to this.profession,
            "学历" to this.education,
            "家庭结构" to this.familyStructure,
            "城市" to this.cityInfo
        ).map {
            (title, param) -> ParamItemCell(title to (param ?: ""))
        }

    // Only codes 1 and 2 produce a title. A null sex or any other value, such as 0 or 3, falls to
    // the else branch and returns an empty string, so callers never get null.
    val sexText: String
        get() = when (this.sex) {
            1 -> {
                "先生"
            }
            2 -> "女士"
            else -> ""
        }

}
