/*
 * Groups a non-null title with a non-null list of XFSearchData entries.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotSearchData(
        val title: String,
        val rules: List<XFSearchData>
)
