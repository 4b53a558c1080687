package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 消息标识请求参数
 */
@JsonClass(generateAdapter = true)
data class MessageIdentifierReq(
    val MessageIdentifier: String
)
