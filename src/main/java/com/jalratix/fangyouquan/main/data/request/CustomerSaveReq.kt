/*
 * Carries the customer fields to save; mobileValue and custName have no defaults, so every caller
 * must supply them.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerSaveReq(
    var mobileCode: String?,
    var mobileValue: String,
    var custName: String,
    var sex: Int = 0,
    var customerCode: String = ""
)
