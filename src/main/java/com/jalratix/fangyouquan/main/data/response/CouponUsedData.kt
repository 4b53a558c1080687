/*
 * Carries two nullable Int counts and nullable text, all optional.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponUsedData(val UsedCount: Int?, val CanUsedCount: Int?, val RemindText: String?)
