package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an empty JSON object parses to all nulls.
 */
@JsonClass(generateAdapter = true)
data class ConfigurationData(
    val Configuration: UserConfigData?,
    val Roles: List<Int>?,
    val Buttons: List<Int>?
)
