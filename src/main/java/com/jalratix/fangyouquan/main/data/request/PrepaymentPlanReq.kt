/*
 * Request body carrying a single required integer, RuleId.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrepaymentPlanReq(
    val RuleId: Int
)
