package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Description: 删除客源
 **/
@JsonClass(generateAdapter = true)
data class CustomerDeleteReq(
    val CustomerId: String
)
