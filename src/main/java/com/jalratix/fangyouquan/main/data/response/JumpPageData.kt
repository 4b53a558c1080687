/*
 * Holds an optional page name and page parameter read from JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JumpPageData(
    val JumpPageName: String?,
    val JumpParam: String?
)
