/*
 * One search keyword with an optional count, where searchKey is declared non-null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotSearch(
        val searchKey: String,
        val searchCnt: Int?
)
