package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobDistributionReq(
    var EndTime: String? = null,
    var PageIndex: Int = 1,
    val PageSize: Int = 10,
    var SearchKey: String? = null,
    var StartTime: String? = null,
    var Status: Int? = 1
)
