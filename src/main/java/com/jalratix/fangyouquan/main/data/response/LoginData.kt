package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Token, NeedUploadCard and Employee are required; the other fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class LoginData(
    val Token: String,
    val NeedUploadCard: Int,
    val Employee: EmployeeData,
    val CurrentCity: String?,
    val Accid: String?,
    val YunxinToken: String?,
    val NeedChangePwd: Boolean?
)
