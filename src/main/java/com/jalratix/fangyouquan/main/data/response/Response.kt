package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * RtnCode has no default, so JSON lacking it cannot be parsed.
 */
@JsonClass(generateAdapter = true)
data class Response<out T>(
    val rtnCode: Int,  // 消息状态
    val rtnMsg: String? =null, // 消息
    val content: T? = null,
    val page: PageData? =null,
    val requestId: String? = null,
) {
    companion object {
        /** A call that threw, in the envelope: code 2000 (as the other failure paths) and its message. */
        fun <T> failure(requestId: String?, e: Throwable): Response<T> =
            Response(2000, e.message ?: "", requestId = requestId)
    }
}
