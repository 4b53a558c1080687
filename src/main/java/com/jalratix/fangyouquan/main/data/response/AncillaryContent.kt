/*
 * Moshi-parsed item whose name and value map from the JSON keys Name and Value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AncillaryContent(
    @Json(name = "Name") val name: String?,
    val Type: String?,
    @Json(name = "Value") val value: String?,
)
