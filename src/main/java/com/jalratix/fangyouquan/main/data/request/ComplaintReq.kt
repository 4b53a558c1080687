/*
 * A paging request body that defaults to page 1 with 10 items per page.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplaintReq (
    var pageIndex: Int = 1,

    val PageSize: Int = 10, //默认10条
)
