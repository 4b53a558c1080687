/*
 * One selectable tag: a checked flag plus a required name and value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncentiveTag(
    val Checked: Boolean,
    val name: String,
    val Value: String
)
