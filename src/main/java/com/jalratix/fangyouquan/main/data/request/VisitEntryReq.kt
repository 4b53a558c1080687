package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so an empty JSON object parses to all nulls.
 */
@JsonClass(generateAdapter = true)
data class VisitEntryReq(
    var CustomerName: String? = null,
    var Mobile: String? = null,
    var RuleId: Int? = null,
    var StaffId: Int? = null,
    var VisitTime: String? = null
)
