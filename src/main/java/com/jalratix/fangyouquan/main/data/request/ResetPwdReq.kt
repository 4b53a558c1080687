/*
 * Data class of five request values, only mobileCode nullable; @JsonClass(generateAdapter = true)
 * has Moshi codegen build its adapter.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPwdReq(
    val mobileCode: String?,
    val mobileValue: String,
    val code: String,
    val newPwd: String,
    val checkNewPwd: String
)
