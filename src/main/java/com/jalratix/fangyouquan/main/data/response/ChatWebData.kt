package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Json

/** The JumpParam of a "ChatPager" notification: whom to call. */
data class ChatWebData(
    @Json(name = "Accid") val accid: String?
)
