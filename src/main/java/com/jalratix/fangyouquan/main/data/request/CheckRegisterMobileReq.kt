/*
 * Carries three strings, only the first nullable, as a Moshi-serialized request body.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckRegisterMobileReq(
        val MobileCode: String?,
        val MobileValue: String,
        val Code: String
)
