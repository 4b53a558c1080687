package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * OnlineWeight, RuleId and SettlementType are required; text fields and lists may be absent.
 */
@JsonClass(generateAdapter = true)
data class MapRuleDetail(
    val APriceText: String?,
    val EstateExtName: String?,
    val OnlineWeight: Int,
    val RuleId: Int,
    val SettlementType: Int,
    val EstateFeatureList: List<String>?,
    val JumpCommissionList: List<JumpCommissionData>?
)
