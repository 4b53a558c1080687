/*
 * Moshi-parsed name/value option whose mutable selectValue defaults to false when the JSON omits
 * it.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AncillaryConfig(
    var selectValue: Boolean = false,
    val name: String?,
    val value: String?,
)
