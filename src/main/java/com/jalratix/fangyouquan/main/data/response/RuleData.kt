package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so any key may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class RuleData(
    val RuleId: Int?,
    val EstateExtName: String?, //案场名
    val BaiduXpoint: Double?, //百度 X 坐标
    val BaiduYpoint: Double?, //百度 y 坐标
)
