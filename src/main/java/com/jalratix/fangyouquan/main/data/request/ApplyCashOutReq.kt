/*
 * Request body carrying a single required cash-out amount as a Double.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyCashOutReq(
        val ApplyAmount: Double
)
