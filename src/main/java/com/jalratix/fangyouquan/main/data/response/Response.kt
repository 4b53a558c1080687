package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * RtnCode has no default, so JSON lacking it cannot be parsed.
 */
@JsonClass(generateAdapter = true)
data class Response<out T>(
    val RtnCode: Int,  // 消息状态
    val RtnMsg: String? =null, // 消息
    val content: T? = null,
    val Page: PageData? =null,
    val RequestId: String? = null,
)
