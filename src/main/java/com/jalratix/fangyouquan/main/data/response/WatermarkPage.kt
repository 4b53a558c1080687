/*
 * Holds one page's numeric id plus optional type and name.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatermarkPage(
    val PageId: Long,
    val PageType: String?,
    val PageName: String?
)
