package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * MobileValue and CustName have no defaults, so JSON missing either fails to parse.
 */
@JsonClass(generateAdapter = true)
data class CustomerSaveReq(
    var MobileCode: String?,
    var MobileValue: String,
    var CustName: String,
    var Sex: Int = 0,
    var CustomerCode: String = ""
)
