package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * All four strings are required. A missing or null field fails parsing rather than defaulting to
 * empty.
 */
@JsonClass(generateAdapter = true)
data class CardInfoResponse(
    val IDNumber: String,
    val CurrentUserEmpName: String,
    val Name: String,
    val StartDate: String
)
