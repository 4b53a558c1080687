/*
 * Holds a customer tag's colour value and name, both nullable strings.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerTag(
    val ColorValue: String?,
    val TagName: String?
)
