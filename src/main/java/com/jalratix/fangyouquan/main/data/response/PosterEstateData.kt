/*
 * Holds the fields of one estate poster, read from JSON by Moshi; five string fields may be null
 * and the other five are required.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosterEstateData (
    val title: String,
    val estateCover: String?,
    val avgPrice: Double,
    val address: String,
    val isHot: Boolean,
    val hotTag: String,
    val dockerUrl: String?,
    val dockerName: String?,
    val dockerPhone: String?,
    val imgCode: String?
)
