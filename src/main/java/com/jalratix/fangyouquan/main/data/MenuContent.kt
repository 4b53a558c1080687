/*
 * Holds one menu query, its child queries and an optional checked flag.
 */
package com.jalratix.fangyouquan.main.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuContent(
    val query: MenuQuery,
    val list: List<MenuQuery> = arrayListOf(),
    var checked: Boolean? = false
)
