/*
 * Rule pairing a nullable numeric ID with a nullable estate name.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateRule(
    val ruleId: Int?,
    val estateExtName: String?
)
