package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * InspireId and RuleId are required; all other properties may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class IncentiveData(
    val EstateExtName: String?,//楼盘
    val FileUrl: String?,//封面
    val InspireId: Int,
    val RuleId: Int,
    val Title: String?,
    val Remark: String?,//内容
    val InspireContent: String?,//打赏金额
    val TimeStr: String?,//时间
    val RuleInspireDetailUrl: String?,
    val RuleInspireTag: List<String>?
)
