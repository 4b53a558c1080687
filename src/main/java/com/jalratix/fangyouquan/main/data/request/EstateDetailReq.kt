package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 楼盘详情 请求
 */
@JsonClass(generateAdapter = true)
data class EstateDetailReq(
    val RuleId: Int,
    val IsGetNewImages: Boolean = true,
)
