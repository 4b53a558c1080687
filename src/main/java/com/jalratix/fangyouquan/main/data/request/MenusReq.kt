package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.MenuData
import com.squareup.moshi.JsonClass

/**
 * 菜单请求参数
 */
@JsonClass(generateAdapter = true)
data class MenusReq(
    val Menus: List<MenuData>
)
