/*
 * Holds one required string key and its string value, mapped to JSON by MenuKvJsonAdapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuKv(
    val Key: String,
    val Value: String
)
