package com.jalratix.fangyouquan.main.ui.customer.detail.focusOn

import com.squareup.moshi.JsonClass

/**
 * 客户关注项目
 */
@JsonClass(generateAdapter = true)
data class CustomerFocusData(
    val configId: Int?,
    /**
     * 关注名称
     */
    val configName: String?,
    /**
     * 关注值
     */
    var configValue: String?,
    /**
     * 是否被关注
     */
    var isCheck: Int?,
    /**
     * 关注记录Id
     */
    val recordId: Int?
)
