/*
 * Holds one record read from JSON. Every field is nullable, so absent or null values still produce
 * an instance.
 */
package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.DateTime
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonusDetailsData(
    val createTime: DateTime?,//创建时间
    val recordAmount: String?,//金额
    val recordSource: String?,
    val recordSourceStr: String?
)
