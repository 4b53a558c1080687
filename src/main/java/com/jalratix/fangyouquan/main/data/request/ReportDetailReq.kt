/*
 * Request with an optional ReportType, ReferralId and isHidePhone, all null by default.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDetailReq(
    var ReportType: String? = null,
    var ReferralId: String? = null,
    var isHidePhone: Boolean? = null
)
