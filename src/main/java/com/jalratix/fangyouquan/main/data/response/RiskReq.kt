package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 报备风险提示查询 (the projects of the chosen estates).
 */
@JsonClass(generateAdapter = true)
data class RiskReq(
    val projectIds: List<Int>
)
