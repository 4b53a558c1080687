package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 消息回復请求参数
 */
@JsonClass(generateAdapter = true)
data class MessageReplyReq(
        val OutId: Int,
        val ReplayMes: String)
