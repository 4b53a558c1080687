/*
 * Carries share payload fields read by Moshi using keys equal to these property names; every field
 * is nullable, so absent keys become null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareJson(
        val miniprogramType: Int?,
        val path: String?,
        val userName: String?,
        val webpageUrl: String?,
        val withShareTicket: Boolean?,
        val shareDescription: String?,
        val title: String?,
        val thumbDataUrl: String?,
        val shareUrl: String?
)
