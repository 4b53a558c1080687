/*
 * Describes one incentive entry: only InspireId and RuleId are required numbers, while every text
 * field and the tag list may be null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncentiveData(
    val estateExtName: String?,//楼盘
    val fileUrl: String?,//封面
    val InspireId: Int,
    val RuleId: Int,
    val title: String?,
    val remark: String?,//内容
    val InspireContent: String?,//打赏金额
    val timeStr: String?,//时间
    val RuleInspireDetailUrl: String?,
    val ruleInspireTag: List<String>?
)
