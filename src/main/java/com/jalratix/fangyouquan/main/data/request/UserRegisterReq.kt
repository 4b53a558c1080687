/*
 * Registration request with six string fields; only MobileCode may be null, and none has a
 * default.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRegisterReq(
    val MobileCode: String?,
    val MobileValue: String,
    val EmpName: String,
    val Pwd: String,
    val CheckPwd: String,
    val Code: String,
)
