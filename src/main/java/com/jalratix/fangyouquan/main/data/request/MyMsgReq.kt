package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 我的消息列表 (page and message type; set before each call).
 */
@JsonClass(generateAdapter = true)
data class MyMsgReq(
    var pageIndex: Int? = null,
    var queryType: Int? = null
)
