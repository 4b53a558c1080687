/*
 * Request body carrying attachment file IDs plus rule, flag and customer fields; every property
 * except FileId has a default.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateComplaintReq(
    val FileId: List<String>,
    var RuleId: Int = 0,
    var ComplaintFlag: Int = 0,
    var CustomerPhone: String = "",
    var CustomerName: String = "",
    var CustomerInfo: String = ""
)
