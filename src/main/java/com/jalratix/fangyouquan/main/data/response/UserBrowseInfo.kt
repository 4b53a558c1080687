/*
 * Holds one browsing record with its duration, commission, price, labels and target fields, and
 * formats the duration for display while switching the given text view's visibility to match.
 */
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
    val browseDate: DateTime?,
    val BrowseDuration: Int?,
    val commssionAmountText: String?,
    val contentStr: String?,
    val fileUrl: String?,
    val houseId: Int?,
    val lables: List<String>?,
    val MSID: Int?,
    val noticeId: Int?,
    val priceText: String?,
    val RuleId: Int?,
    val target: String?,
    val targetValue: String?,
    val title: String?
) {

    /**
     * Returns, for example, "45秒" for 45 and shows the view; null, 0 or a negative value hides the
     * view and returns an empty string.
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
