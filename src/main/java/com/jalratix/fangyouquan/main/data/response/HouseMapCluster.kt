package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 *  地图 聚合类 返回数据
 */
@JsonClass(generateAdapter = true)
data class HouseMapCluster(
    val CityName: String?,
    val DistrictName: String?,
    val RuleTotal: Int,
    val BaiduXPoint: Double?,
    val BaiduYPoint: Double?
)
