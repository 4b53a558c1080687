package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchConfigData(
    val Type: String,
    val Items: List<SearchMenuData>
) {
    /**
     * One AncillaryConfig per item, with value used as id; Type is not carried over.
     */
    fun changeToAncillaryConfig(): List<AncillaryConfig> {
        return Items.map {
            AncillaryConfig(
                text = it.text,
                id = it.value
            )
        }
    }

    /**
     * One MenuContent per item; the item and all its sub-menus are tagged with this config's Type.
     */
    fun changeToMenuContentList(): List<MenuContent> {
        return Items.map {
            MenuContent(
                MenuQuery(
                    type = Type,
                    value = it.value,
                    text = it.text,
                    // the "no limit" entry takes its coordinates from the parent menu
                    baiduXPoint = if (it.text == "不限") {
                        // If parentMenus is null, the coordinates are null too.
                        it.parentMenus?.baiduXPoint
                    } else {
                        it.baiduXPoint
                    },
                    baiduYPoint = if (it.text == "不限") {
                        it.parentMenus?.baiduYPoint
                    } else {
                        it.baiduYPoint
                    }
                ),
                subMenuItem = it.subMenus?.map { subMenu ->
                    MenuQuery(
                        type = Type,
                        value = subMenu.value,
                        text = subMenu.text,
                        baiduXPoint = subMenu.baiduXPoint,
                        baiduYPoint = subMenu.baiduYPoint
                    )
                } ?: listOf()
            )
        }
    }
}
