/*
 * Login request body holding one code string, converted to and from JSON by Moshi.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WxLoginReq(val WeiXinCode: String)
