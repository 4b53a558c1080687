/*
 * Holds a CRId and a RuleId with their list forms, defaulting to 0 and empty lists.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDocketReq(
    var CRId: Long = 0,
    var CRIds: List<Long> = mutableListOf(),
    var RuleId: Int = 0,
    var RuleIds: List<Long> = mutableListOf()
)
