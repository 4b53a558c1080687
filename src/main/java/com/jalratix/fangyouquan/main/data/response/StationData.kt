/*
 * Holds one station option: a nullable value and required display text.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StationData(
    val StationValue: String?,
    val StationText: String
)
