/*
 * Nullable name, SplitDetail list and DealRole that Moshi reads and writes as JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JieSuanSplitDetail(
    val Name: String?,
    val SplitDetail: List<SplitDetail>?,
    val Role: DealRole?
)
