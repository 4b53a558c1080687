/*
 * Describes one menu query by its type, with optional value, display text and X and Y coordinates.
 */
package com.jalratix.fangyouquan.main.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuQuery constructor(
    val type: String,
    val value: String = "", // 类型值
    val text: String = "", // 显示名称
    val XPoint: Double? = null, // X坐标
    val YPoint: Double? = null // Y坐标
)
