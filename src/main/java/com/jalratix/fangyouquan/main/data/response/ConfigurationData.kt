/*
 * Holds the user configuration with optional role and button ID lists.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurationData(
    val configuration: UserConfigData?,
    val roles: List<Int>?,
    val buttons: List<Int>?
)
