/*
 * Wraps one optional URL read from the JSON key Url.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebPager(
        @com.squareup.moshi.Json(name = "Url") val url: String?
)
