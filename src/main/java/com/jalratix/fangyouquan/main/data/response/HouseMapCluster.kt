package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 *  地图 聚合类 返回数据
 */
@JsonClass(generateAdapter = true)
data class HouseMapCluster(
    val CityName: String?,
    val districtName: String?,
    val ruleTotal: Int,
    val baiduXPoint: Double?,
    val baiduYPoint: Double?
)
