package com.jalratix.fangyouquan.main.ui.customer.detail.focusOn

import com.squareup.moshi.JsonClass

/**
 * 客户关注请求参数
 */
@JsonClass(generateAdapter = true)
data class CustomerFocusReq(
    /**
     * 客户Id
     */
    var customerId: String,
    var customerFocus: List<CustomerFocusData>?
)
