/*
 * Response shape: a MenuBean list plus ShowText and Type strings, all required.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComingMenuData(
    val Menus: List<MenuBean>,
    val ShowText: String,
    val Type: String
)
