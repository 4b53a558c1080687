/*
 * Holds one named setting with an optional value and an optional icon.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigManagerData(
    val name: String,
    val value: String?,
    val icon: String?
)
