/*
 * Request body carrying a list of rule IDs, empty by default.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateReportRule(
    val RuleIds: MutableList<Int> = mutableListOf()
)
