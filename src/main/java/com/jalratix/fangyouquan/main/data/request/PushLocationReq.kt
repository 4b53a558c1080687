/*
 * Request body holding a list of integers, pushLocation, for Moshi to serialize.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushLocationReq(val pushLocation: List<Int>)
