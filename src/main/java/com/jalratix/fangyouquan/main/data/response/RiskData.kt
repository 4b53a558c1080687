package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 报备风险提示 (empty or null: no tip shown).
 */
@JsonClass(generateAdapter = true)
data class RiskData(
    val riskTip: String?
)
