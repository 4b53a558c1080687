package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * AdvertisType alone is non-null, so the generated adapter rejects JSON where it is absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class EstateAdData(
    val ADId: Long?,
    val AdTitle: String?,
    val FilePath: String?,
    val AdvertisID: Long?,
    val AdvertisType: Int,
    val AdvertisTypeName: String?,
    val AdvertisLink: String?,
    val Content: String?,
    val PushLocation: String?,
    val TargetValue: Int?,
)
