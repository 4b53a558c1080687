/*
 * Five optional visit-entry fields, each defaulting to null, read and written by
 * VisitEntryReqJsonAdapter under capitalized JSON keys.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VisitEntryReq(
    var customerName: String? = null,
    var mobile: String? = null,
    var ruleId: Int? = null,
    var staffId: Int? = null,
    var visitTime: String? = null
)
