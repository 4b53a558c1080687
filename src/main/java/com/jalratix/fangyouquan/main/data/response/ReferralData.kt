/*
 * Holds the referral summary response, made of all-time and this-year ReferralColumnData plus a
 * URL, and turns it into seven display rows. referralViewDataList builds a header row and then one
 * row per metric. Each row has a label cell, a this-year cell and an all-time cell. Counts are
 * shown blue with a link, and commissions grey without one. Missing data falls back to "0", 0.0 or
 * an empty link.
 */
package com.jalratix.fangyouquan.main.data.response

import android.graphics.Color
import com.squareup.moshi.JsonClass
import model.data.ReferralViewData
import model.data.ReferralViewItemData

@JsonClass(generateAdapter = true)
data class ReferralData(val all: ReferralColumnData?,
        val year: ReferralColumnData?,
        val StoreScoreAnalysisUrl: String?) {

    /** Rows of the referral table: a header row, then this year's and the total figures. */
    fun referralViewDataList(): List<ReferralViewData> {
        // The colours are parsed on every call: black for labels, blue for count cells, grey for
        // commission cells.
        val colorBlack = Color.parseColor("#333333")
        val colorBlue = Color.parseColor("#0076FF")
        val colorGrey = Color.parseColor("#7A7A7A")

        // Header row: the first cell is built with no arguments, sitting above the label column,
        // followed by the two column titles.
        val referralViewData1 = ReferralViewData(ReferralViewItemData(),
                ReferralViewItemData("本年度", colorBlack),
                ReferralViewItemData("累计", colorBlack))

        // A null year or all object, or a null count, shows "0"; a missing URL becomes an empty
        // string.
        val referralViewData2 = ReferralViewData(ReferralViewItemData("报备量", colorBlack),
                ReferralViewItemData(year?.reptCnt?.toString() ?: "0", colorBlue,
                        year?.reportUrl ?: ""),
                ReferralViewItemData(all?.reptCnt?.toString() ?: "0", colorBlue,
                        all?.reportUrl ?: ""))

        val referralViewData3 = ReferralViewData(ReferralViewItemData("到访量", colorBlack),
                ReferralViewItemData(year?.visitCnt?.toString() ?: "0", colorBlue,
                        year?.visitUrl ?: ""),
                ReferralViewItemData(all?.visitCnt?.toString() ?: "0", colorBlue,
                        all?.visitUrl ?: ""))

        val referralViewData4 = ReferralViewData(ReferralViewItemData("成交量", colorBlack),
                ReferralViewItemData(year?.dealCnt?.toString() ?: "0", colorBlue,
                        year?.dealUrl ?: ""),
                ReferralViewItemData(all?.dealCnt?.toString() ?: "0", colorBlue,
                        all?.dealUrl ?: ""))

        // Commissions go through Double.toString, so 1234.5 shows "1234.5", a null shows "0.0",
        // and values of 1e7 or more appear in E notation, such as "1.0E7".
        val referralViewData5 = ReferralViewData(ReferralViewItemData("总佣金(元)", colorBlack),
                ReferralViewItemData((year?.totalCommission ?: 0.0).toString(), colorGrey),
                ReferralViewItemData((all?.totalCommission ?: 0.0).toString(), colorGrey))

        val referralViewData6 = ReferralViewData(ReferralViewItemData("藤云佣金(元)", colorBlack),
                ReferralViewItemData((year?.tyCommission ?: 0.0).toString(), colorGrey),
                ReferralViewItemData((all?.tyCommission ?: 0.0).toString(), colorGrey))

        val referralViewData7 = ReferralViewData(ReferralViewItemData("门店佣金(元)", colorBlack),
                ReferralViewItemData((year?.shopCommission ?: 0.0).toString(), colorGrey),
                ReferralViewItemData((all?.shopCommission ?: 0.0).toString(), colorGrey))

        // Row order is fixed, with the header first and then counts before commissions.
        return arrayListOf(referralViewData1, referralViewData2, referralViewData3, referralViewData4,
                referralViewData5, referralViewData6, referralViewData7)
    }
}
