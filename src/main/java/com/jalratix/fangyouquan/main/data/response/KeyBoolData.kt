/*
 * Pairs a required string key with a required boolean value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyBoolData(
    val key: String,
    val value: Boolean
)
