/*
 * A request body holding a nullable ReferralId and a required Int, neither of which has a default.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopyReport(
    val ReferralId: String?,
    val IsCopyOrShare: Int,
)
