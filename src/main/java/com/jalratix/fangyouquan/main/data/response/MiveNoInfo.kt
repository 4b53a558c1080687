/*
 * Holds a follow-up's type, time and employee name, and lists them as three label and value rows
 * in which each missing value becomes an empty string.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import model.data.DetailItemData

@JsonClass(generateAdapter = true)
data class MiveNoInfo(
    val FollowTime: DateTime?,
    val FollowType: String?,
    val EmpName: String?
) {

fun followInfo() = mutableListOf<DetailItemData>().apply {
        add(DetailItemData("跟进方式", FollowType ?: ""))
        add(DetailItemData("跟进时间", FollowTime?.timeText ?: ""))
        add(DetailItemData("跟进人", EmpName ?: ""))
    }
}
