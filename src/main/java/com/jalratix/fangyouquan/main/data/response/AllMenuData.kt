/*
 * Moshi-parsed response wrapper holding a nullable list of MenuData entries.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllMenuData(
    val Menus: List<MenuData>?,
)
