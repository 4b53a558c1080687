/*
 * Turns one search menu group and its items into flat lists, and every query it produces carries
 * the group's type.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchConfigData(
    val type: String,
    val items: List<SearchMenuData>
) {
    /**
     * Keeps only each item's text and value, as the AncillaryConfig name and value, in item order.
     */
    fun changeToAncillaryConfig(): List<AncillaryConfig> {
        return items.map {
            AncillaryConfig(
                name = it.text,
                value = it.value
            )
        }
    }

    /**
     * Each item becomes one MenuContent holding its own query plus one query per sub-menu, and an
     * item without SubMenus gets an empty list instead of null.
     */
    fun changeToMenuContentList(): List<MenuContent> {
        return items.map {
            MenuContent(
                MenuQuery(
                    type = type,
                    value = it.value,
                    text = it.text,
                    // the "no limit" entry takes its coordinates from the parent menu
                    XPoint = if (it.text == "不限") {
                        // A null ParentMenus leaves the coordinate null.
                        it.ParentMenus?.baiduXPoint
                    } else {
                        it.BaiduXPoint
                    },
                    YPoint = if (it.text == "不限") {
                        it.ParentMenus?.baiduYPoint
                    } else {
                        it.BaiduYPoint
                    }
                ),
                list = it.SubMenus?.map { subMenu ->
                    MenuQuery(
                        type = type,
                        value = subMenu.value,
                        text = subMenu.text,
                        XPoint = subMenu.baiduXPoint,
                        YPoint = subMenu.baiduYPoint
                    )
                } ?: listOf()
            )
        }
    }
}
