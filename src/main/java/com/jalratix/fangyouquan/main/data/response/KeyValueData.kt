/*
 * Pairs two required strings, a key and its value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyValueData(
    val Key: String,
    val Value: String
)
