package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * The three Int fields are non-null; only the lists may be absent.
 */
@JsonClass(generateAdapter = true)
data class PageData(
    val pageIndex:Int,
    val pageSize:Int,
    val rows:Int,
    val customerLevelConfig: List<CustomerLevelConfig>?,
    val tags: List<String>?,
    val rates: List<CustomerLevelConfig>?
) {
    /** 1 while pages after this one hold rows (the older lists' FlagMoreData), else 0. */
    fun getFlagMoreData(): Int = if (pageIndex * pageSize < rows) 1 else 0
}
