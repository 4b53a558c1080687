/*
 * Moshi-serialized record of a bill number, a name and a nested detail list, all nullable.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchJsDetail(
    val BillNo: Int?,
    val EstateExtName: String?,
    val JieSuanSplitDetail: List<JieSuanSplitDetail>?
)
