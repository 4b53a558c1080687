package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable; keys absent from the JSON become null.
 */
@JsonClass(generateAdapter = true)
data class AncillaryContent(
    val Name: String?,
    val Type: String?,
    val Value: String?,
)
