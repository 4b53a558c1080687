/*
 * Pairs a rule id with an estate name for Moshi JSON conversion.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplaintEstateData(
        val ruleId: Int,
        val estateExtName: String
)
