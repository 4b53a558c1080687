/*
 * Carries a single nullable integer, MemberScope, mapped from JSON by Moshi.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealRole(
        val MemberScope: Int?,
)
