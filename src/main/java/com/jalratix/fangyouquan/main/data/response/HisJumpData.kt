/*
 * Holds four nullable strings, each keyed in JSON by its exact property name.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HisJumpData(
    val RecordTime: String?,
    val CommssionText: String?,
    val EstTypes: String?,
    val JumpPointRemark: String?
)
