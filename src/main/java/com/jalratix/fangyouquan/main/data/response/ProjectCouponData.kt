/*
 * Holds one coupon record read from JSON by Moshi. @JsonClass(generateAdapter = true) points Moshi
 * to ProjectCouponDataJsonAdapter, which needs every field except couponRemark and couponContent
 * to be present and non-null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectCouponData(
    val CouponId: Int,
    val CouponNo: String,
    val CouponName: String,
    val couponType: Int,
    val couponAmount: Double,
    val CouponNumber: Int,
    val ReceiveCount: Int,
    val residueCount: Int,
    val MaxReceiveCount: Int,
    val RuleId: Int,
    val EstateExtName: String,
    val ReceiveDay: Int,
    val ReceiveType: Int,
    val couponState: Int,
    val couponRemark: String?,
    val couponContent: String?
)
