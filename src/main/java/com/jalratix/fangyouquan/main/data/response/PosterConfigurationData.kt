/*
 * Holds two nullable lists of nullable strings, estate and Shop, read and written by a
 * Moshi-generated adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosterConfigurationData(
    val estate: List<String?>?,
    val Shop: List<String?>?
)
