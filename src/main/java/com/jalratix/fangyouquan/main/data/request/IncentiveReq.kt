/*
 * Incentive request fields: RuleId is required, and the others default to null search key, page 1,
 * size 10 and an empty tag.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncentiveReq(
    val RuleId: Int,
    var searchKey: String? = null,
    var pageIndex: Int = 1,
    var PageSize: Int = 10,
    var tagName: String = ""
)
