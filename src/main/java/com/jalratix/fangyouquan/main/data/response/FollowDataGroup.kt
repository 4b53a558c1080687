/*
 * Groups follow-up records under the YearMonth and DayText they share. Every field is nullable, so
 * a missing key yields null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowDataGroup(
    @Json(name = "YearMonth")
    val yearMonth: String?,
    @Json(name = "DayText")
    val dayText: String?,
    @Json(name = "Follows")
    val follows: List<FollowData>?
)
