/*
 * Holds a required Name and an optional Value, which CouponRuleJsonAdapter maps.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponRule(val Name: String, val Value: String?)
