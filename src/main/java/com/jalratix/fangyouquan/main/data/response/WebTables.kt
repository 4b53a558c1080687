package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 首页H5标签页 (the tabs of one page type: Rule, Customer or RuleSearch).
 */
@JsonClass(generateAdapter = true)
data class WebTables(
    val type: String?,
    val table: List<Table>?
)
