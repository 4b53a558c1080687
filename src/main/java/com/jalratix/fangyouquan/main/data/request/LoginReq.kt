package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 登录所需参数
 */
@JsonClass(generateAdapter = true)
data class LoginReq(
    val MobileValue: String,
    val Password: String,

    val MobileCode:String?
)
