/*
 * Holds one search option. menuContents is mutable and starts null unless the JSON gives it, and
 * SearchMenuContentData.addMenuContentList later overwrites it.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchContent(val Value: String,
                         val Text: String,
                         var menuContents: List<MenuContent>? = null
                         )
