package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 *  地图 非聚合类 返回数据
 */
@JsonClass(generateAdapter = true)
data class HouseMapDetail(
    val APriceText: String?,
    val CommssionAmountText: String?,
    val EstateExtName: String?,
    val EstateID: String,
    val PropertyUsage: String?,
    val RuleId: Int,
    val SettlementType: Int,
    val BaiduXPoint: Double?,
    val BaiduYPoint: Double?
)
