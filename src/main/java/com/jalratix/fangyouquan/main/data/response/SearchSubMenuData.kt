/*
 * Holds one sub-menu entry: a required value and text plus optional coordinates.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSubMenuData(
    val value: String,
    val text: String,
    val baiduXPoint: Double?,
    val baiduYPoint: Double?
    )
