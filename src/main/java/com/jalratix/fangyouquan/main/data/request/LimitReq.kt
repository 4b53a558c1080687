package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 分页请求参数
 */
@JsonClass(generateAdapter = true)
data class LimitReq(
    val PageIndex: Int,
    val PageSize: Int = 10
)
