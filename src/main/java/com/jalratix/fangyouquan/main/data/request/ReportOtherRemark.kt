/*
 * Request payload that pairs a nullable numeric field id with its nullable text.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportOtherRemark(
    val FieldId: Int?,
    val FieldValue: String?
)
