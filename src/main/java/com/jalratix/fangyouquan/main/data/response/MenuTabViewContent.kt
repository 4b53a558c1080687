/*
 * Pairs a value and a text string with a list of MenuContent items.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuContent

data class MenuTabViewContent(
    val Value: String,
    val Text: String,
    val menuContents: List<MenuContent>
)
