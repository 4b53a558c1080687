package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

// 优惠券列表请求
@JsonClass(generateAdapter = true)
data class CouponReq(
    var CouponType: Int, // 优惠券类型
    var CouponCardStatus: List<Int>, // 优惠券状态列表
    var PageIndex: Int, // 页码
    val PageSize: Int = 10 // 每页结果数（默认10）
)
