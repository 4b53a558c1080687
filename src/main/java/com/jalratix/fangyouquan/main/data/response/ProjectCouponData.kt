package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Property names match the JSON keys exactly; only CouponRemark and CouponContent may be null or
 * absent.
 */
@JsonClass(generateAdapter = true)
data class ProjectCouponData(
    val CouponId: Int,
    val CouponNo: String,
    val CouponName: String,
    val CouponType: Int,
    val CouponAmount: Double,
    val CouponNumber: Int,
    val ReceiveCount: Int,
    val ResidueCount: Int,
    val MaxReceiveCount: Int,
    val RuleId: Int,
    val EstateExtName: String,
    val ReceiveDay: Int,
    val ReceiveType: Int,
    val CouponState: Int,
    val CouponRemark: String?,
    val CouponContent: String?
)
