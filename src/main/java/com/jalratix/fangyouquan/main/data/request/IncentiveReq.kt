package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncentiveReq(
    val RuleId: Int,
    var SearchKey: String? = null,
    var PageIndex: Int = 1,
    var PageSize: Int = 10,
    var TagName: String = ""
)
