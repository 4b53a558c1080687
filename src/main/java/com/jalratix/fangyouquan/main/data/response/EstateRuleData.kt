/*
 * Nullable JSON model of an estate's extended name, rule id and Baidu coordinates.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateRuleData(
        val EstateExtName: String?,
        val RuleId: Int?,
        val BaiduXPoint: Double?,
        val BaiduYPoint: Double?
)
