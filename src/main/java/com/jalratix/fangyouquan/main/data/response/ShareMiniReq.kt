/*
 * Moshi serializes this class through ShareMiniReqJsonAdapter, which maps its properties to keys
 * such as IconUrl and ShareTitle.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareMiniReq(
        val EmpId: String?,
        val iconUrl: String?,
        val ShareTarget: String?,
        val shareTitle: String?,
        val ShareDescription: String?,
        val Target: Int?,
        val TargetValue: String?
)
