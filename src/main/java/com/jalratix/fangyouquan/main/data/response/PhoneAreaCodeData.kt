package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so a missing or null key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PhoneAreaCodeData(
        val Checked: Boolean,
        val Name: String,
        val Value: String
)
