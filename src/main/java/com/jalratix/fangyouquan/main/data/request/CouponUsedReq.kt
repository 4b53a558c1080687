/*
 * Coupon-usage request with three required, default-free fields, bound to JSON by Moshi.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponUsedReq(
  val CouponType: Int,  // 优惠券类型
  val RuleId:     Int,  // 优惠券使用规则Id
  val UsedTime:   String,  // 使用时间
)
