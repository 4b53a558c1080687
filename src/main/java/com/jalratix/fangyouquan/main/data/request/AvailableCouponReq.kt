/*
 * Coupon query request in which RuleId is required and IsAppRule, CouponType and SearchKey have
 * defaults.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableCouponReq(
    val RuleId: Int,
    val IsAppRule: Boolean = true,
    val CouponType: Int = 0,
    val SearchKey: String? = null
)
