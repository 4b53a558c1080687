/*
 * Holds a nullable tag name and an IsUsed integer, which a Moshi adapter reads from JSON.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeTagData(
        val tagName: String?,
        val IsUsed: Int
)
