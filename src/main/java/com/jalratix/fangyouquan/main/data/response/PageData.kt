package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * The three Int fields are non-null; only the lists may be absent.
 */
@JsonClass(generateAdapter = true)
data class PageData(
    val PageIndex:Int,
    val PageSize:Int,
    val Rows:Int,
    val CustomerLevelConfig: List<CustomerLevelConfig>?,
    val Tags: List<String>?,
    val Rates: List<CustomerLevelConfig>?
)
