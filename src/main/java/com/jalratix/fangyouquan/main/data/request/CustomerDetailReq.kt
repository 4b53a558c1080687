package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * @description: 客源详情 请求
 **/
@JsonClass(generateAdapter = true)
data class CustomerDetailReq(
    var CustomerCode: String? = null,
    var RefId: String? = null
)
