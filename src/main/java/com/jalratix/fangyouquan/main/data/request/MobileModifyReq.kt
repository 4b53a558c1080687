package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 变更手机号 (area code, verification code, new phone number).
 */
@JsonClass(generateAdapter = true)
data class MobileModifyReq(
    val mobileCode: String?,
    val code: String,
    val mobileValue: String
)
