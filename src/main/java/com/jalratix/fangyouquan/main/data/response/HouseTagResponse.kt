/*
 * A tag record with a required id and name and an optional, mutable tabBg.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HouseTagResponse(
    val TagId: Int,
    val tagName: String,
    @Suppress("PropertyName")
    var tabBg: Int?
)
