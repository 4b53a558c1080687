package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Only MobileCode accepts JSON null; the other properties reject it.
 */
@JsonClass(generateAdapter = true)
data class ResetPwdReq(
    val MobileCode: String?,
    val MobileValue: String,
    val Code: String,
    val NewPwd: String,
    val CheckNewPwd: String
)
