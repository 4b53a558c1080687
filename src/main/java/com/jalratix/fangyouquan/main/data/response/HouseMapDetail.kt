package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 *  地图 非聚合类 返回数据
 */
@JsonClass(generateAdapter = true)
data class HouseMapDetail(
    val aPriceText: String?,
    val commssionAmountText: String?,
    val estateExtName: String?,
    val EstateID: String,
    val PropertyUsage: String?,
    val ruleId: Int,
    val settlementType: Int,
    val baiduXPoint: Double?,
    val baiduYPoint: Double?
)
