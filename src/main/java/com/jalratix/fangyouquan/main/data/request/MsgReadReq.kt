package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 按消息id设为已读
 */
@JsonClass(generateAdapter = true)
data class MsgReadReq(
    val mesId: String
)
