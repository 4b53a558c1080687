/*
 * Holds one customer level option as three nullable strings, converted to and from JSON by
 * CustomerLevelConfigJsonAdapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerLevelConfig(
    val name: String?,
    val SelectValue: String?,
    val value: String?
)
