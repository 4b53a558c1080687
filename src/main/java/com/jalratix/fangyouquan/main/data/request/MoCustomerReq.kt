package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 选择MO宝客户 (the page is set before each call).
 */
@JsonClass(generateAdapter = true)
data class MoCustomerReq(
    var pageIndex: Int? = null,
    @Json(name = "SearchKey") var searchKey: String? = null
)
