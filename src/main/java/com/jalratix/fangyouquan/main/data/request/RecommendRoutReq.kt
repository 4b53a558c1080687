/*
 * Request with an optional rule id and show-all flag, both null by default.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendRoutReq (
    var ruleId: Int? = null,
    var IsShowAllRule: Boolean? = null
)
