package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys as written; StartDate, EndDate and PaymentTarget are required.
 */
@JsonClass(generateAdapter = true)
data class PrepaymentPlan(
    val StartDate: String,
    val EndDate: String,
    val PaymentTarget: Int,
    val PaymentPointStr: String?,
    val CashPaymentPointStr: String?,
    val InternalCostStr: String?,
    val CashInternalCostStr: String?,
    val Remark: String?
)
