/*
 * Holds one commission ad record; its property names equal its JSON keys exactly.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommissionAdData(
    val ADID: Long?,
    val AdTitle: String?,
    val AdvertisLink: String?,
    val IsClick: Boolean?
)
