/*
 * Holds a menu entry's display text, type string and parameter list.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuBean(
	val Parameters: List<MenuKv>,
	val ShowText: String,
	val Type: String,
)
