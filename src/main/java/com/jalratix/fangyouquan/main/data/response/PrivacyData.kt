/*
 * Response carrying a return code and optional privacy content.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyData(
    val RtnCode: Int,
    val content: PrivacyInfoData? = null
)
