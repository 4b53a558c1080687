/*
 * Holds two nullable strings, day and YearMonth, mapped from JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayFollowStat(
        val day: String?,
        val YearMonth: String?
)
