package com.jalratix.fangyouquan.main.ui.customer.detail.focusOn

import com.squareup.moshi.JsonClass

/**
 * 客户关注项目
 */
@JsonClass(generateAdapter = true)
data class CustomerFocusData(
    val ConfigId: Int?,
    /**
     * 关注名称
     */
    val ConfigName: String?,
    /**
     * 关注值
     */
    var ConfigValue: String?,
    /**
     * 是否被关注
     */
    var IsCheck: Int?,
    /**
     * 关注记录Id
     */
    val RecordId: Int?
)
