package com.jalratix.fangyouquan.main.data.response

import androidx.appcompat.widget.AppCompatTextView

import app.ui.ext.setGone
import app.ui.ext.setVisible

import com.squareup.moshi.JsonClass

/**
 * @Description 用户浏览信息
 */
@JsonClass(generateAdapter = true)
data class UserBrowseInfo(
    val BrowseDate: DateTime?,
    val BrowseDuration: Int?,
    val CommssionAmountText: String?,
    val ContentStr: String?,
    val FileUrl: String?,
    val HouseId: Int?,
    val Lables: List<String>?,
    val MSID: Int?,
    val NoticeId: Int?,
    val PriceText: String?,
    val RuleId: Int?,
    val Target: String?,
    val TargetValue: String?,
    val Title: String?
) {

    /**
     * Shows the view and returns e.g. "45秒" for 45; a null, zero or negative duration hides the
     * view and returns an empty string instead.
     */
    fun formatBrowseDuration(textView: AppCompatTextView) =
        if (BrowseDuration != null && BrowseDuration > 0) {
            textView.setVisible()
            String.format("%d秒", BrowseDuration)
        } else {
            textView.setGone()
            ""
        }
}
