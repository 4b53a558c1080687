package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 跟进类型
 *
 * @property Checked Boolean?          是否选中
 * @property Name    String?           跟进类型名称
 * @property Value   String?           跟进类型值
 */
@JsonClass(generateAdapter = true)
data class FollowType(
    val checked: Boolean?,
    val Name: String?,
    val value: String?
)
