/*
 * Holds one record parsed from JSON by Moshi, and price() formats one of its amounts for display,
 * chosen by isDealCommissionTotal and TradeStatus.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class ACategoryData(
                val EstateName: String,
                val CustName: String,
                val ContractRoom: String?,
                val Hroc_Code: String,
                val InComeAmount: Double,
                val StartAmount: Double,
                val TradeStatus: Int,
                val UnStartAmount: Double,
                val CustCommission: Double?,
                val ComStoreNameStr: String?,// 成交门店
                val StatusContent: String?,


                var mIsHistory: Boolean = false,

                var isDealCommissionTotal: Int = -1) {

    fun price(): String {
        var price = 0.0
        var i = 2
        // When the flag is 1, TradeStatus 7, 8 or 14 picks the amount and the output has no
        // decimals; any other status gives 0.0.
        if (isDealCommissionTotal == 1) {
            i = 0
            price = when (TradeStatus) {
                7 -> InComeAmount
                8 -> StartAmount
                14 -> UnStartAmount
                else -> 0.0
            }
        } else {
            price = CustCommission ?: 0.0
        }

        // Prints price divided by 10000: 25000.0 with two decimals gives "2.50", while zero or a
        // negative amount gives an empty string.
        return if (price > 0) String.format(Locale.CHINA, "%.${i}f", price / 10000) else ""
    }
}
