/*
 * Models one page's tab layout and turns it into a list of tab entries.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchItems(val Type: String,
                       val Items: List<SearchContent>?,
                       val MoreItems: List<SearchContent>?
                       ) {

    private fun moreMenuList(): List<MenuContent> {
        val list = mutableListOf<MenuContent>()
        MoreItems?.forEach { searchContent ->
            searchContent.menuContents?.let {
                list.addAll(it)
            }
        }
        return list.toList()
    }


    /**
     * Produces one tab per Items entry, with a null menuContents becoming an empty list. It then
     * adds a single "More" tab whose list joins all MoreItems menus. For example, 3 Items and 2
     * MoreItems give 4 tabs.
     */
    fun tabNameList(): List<MenuTabViewContent> {
        val list = mutableListOf<MenuTabViewContent>()
        Items?.forEach {
            list.add(MenuTabViewContent(it.Value, it.Text, it.menuContents ?: emptyList()))
        }

        if (!MoreItems.isNullOrEmpty()) {
            list.add(MenuTabViewContent("More", "更多", moreMenuList()))
        }
        return list
    }
}
