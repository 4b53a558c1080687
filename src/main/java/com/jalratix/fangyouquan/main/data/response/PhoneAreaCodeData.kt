/*
 * Holds one phone area code choice, with its name, value and checked flag.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneAreaCodeData(
        val checked: Boolean,
        val name: String,
        val value: String
)
