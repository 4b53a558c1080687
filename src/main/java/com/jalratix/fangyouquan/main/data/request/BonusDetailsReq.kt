package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 奖金明细
 */
@JsonClass(generateAdapter = true)
data class BonusDetailsReq(
        val CompanyPath: String? = null,
        var OrderBy: String? = null,
        var PageIndex: Int = 1,
        val PageSize: Int = 20
)
