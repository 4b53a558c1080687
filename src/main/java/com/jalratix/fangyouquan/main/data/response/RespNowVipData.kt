/*
 * Holds a company's current membership level as read from JSON and passed between Android
 * components as a Parcelable. It turns that level into four label-value rows for a detail view,
 * with the validity period shown as one range string.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import model.data.DetailItemData

// 当前会员等级信息
@Parcelize
@JsonClass(generateAdapter = true)
data class RespNowVipData(
    val levelId: Int?,
    val deptId: String?,
    val CompanyName: String?,
    val companyLevel: String?,
    val Discount:Double? ,
    val startDate: DateTime?,//有效期开始时间
    val endDate: DateTime?,//有效期结束时间
    val LevelStatus: Int? ,
    val LevelStatusStr: String?,
    val Icon: String?, //会员标志
    var isEdit:Boolean?,
):Parcelable {
    /**
     * Joins the two time texts with a hyphen. A missing date leaves its side empty, so with
     * neither date the result is just "-".
     */
    private fun expirationDate(): String {
        val start = startDate?.timeText ?: ""
        val end = endDate?.timeText ?: ""
        return "$start-$end"
    }

    fun levelViewData(): List<DetailItemData> {
        return listOf(
            DetailItemData("会员等级", companyLevel ?: ""),
            DetailItemData("平台折扣", Discount.toString()),
            DetailItemData("有效状态", LevelStatusStr ?: ""),
            DetailItemData("有效日期", expirationDate())
        )
    }

}
