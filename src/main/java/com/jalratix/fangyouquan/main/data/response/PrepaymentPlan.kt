/*
 * Holds one prepayment plan read from JSON by Moshi: start and end dates as strings, an Int
 * target, and five optional text fields.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrepaymentPlan(
    val startDate: String,
    val endDate: String,
    val paymentTarget: Int,
    val paymentPointStr: String?,
    val cashPaymentPointStr: String?,
    val internalCostStr: String?,
    val cashInternalCostStr: String?,
    val remark: String?
)
