/*
 * Holds a menu entry whose required param carries an optional text and url.
 */
package com.jalratix.fangyouquan.main.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebMenu(
    val param: Param
) {
    @JsonClass(generateAdapter = true)
    data class Param(
        val text: String?,
        val url: String?
    )
}
