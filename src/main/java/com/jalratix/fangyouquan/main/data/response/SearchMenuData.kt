/*
 * Holds one search menu entry with optional coordinates, order and related menus, plus a mutable
 * isCheck flag that defaults to false; toString returns only text.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchMenuData(
    val value: String,
    val text: String,
    val BaiduXPoint: Double?,
    val BaiduYPoint: Double?,
    val Order: Int?,
    val SubMenus: List<SearchSubMenuData>?,
    val ParentMenus:SearchSubMenuData?,
    var isCheck:Boolean =false

) {
    override fun toString(): String =text
}
