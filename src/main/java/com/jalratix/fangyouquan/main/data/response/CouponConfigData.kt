/*
 * Wraps one optional CouponRule read from the CashOutRule JSON key.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponConfigData(
    val CashOutRule: CouponRule?,
)
