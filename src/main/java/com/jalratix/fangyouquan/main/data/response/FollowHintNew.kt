/*
 * Holds optional daily follow statistics and an optional list of follow records keyed Follows.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowHintNew(
    val dayFollowStat: List<DayFollowStat>?,
    @Json(name = "Follows")
    val follows: List<FollowData>?
)
