package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * A company's VIP level as SetVipLevelActivity saves it: the level's name and its validity dates
 * (yyyy.MM.dd). levelId 0 adds a new level.
 */
@JsonClass(generateAdapter = true)
data class ReqSetVip(
    val deptId: String?,
    val levelId: Int,
    var companyLevel: String?,
    var startDate: String?,
    var endDate: String?
)
