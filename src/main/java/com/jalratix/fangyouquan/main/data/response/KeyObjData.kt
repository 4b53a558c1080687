/*
 * Pairs a required string key with a value of any JSON type.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyObjData(
    val key: String,
    val value: Any?
)
