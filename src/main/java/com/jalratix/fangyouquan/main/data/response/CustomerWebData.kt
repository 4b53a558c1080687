package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Property names serve as the JSON keys as written. Every property is nullable, so absent keys
 * yield null.
 */
@JsonClass(generateAdapter = true)
data class CustomerWebData(
    val custName: String?,
    val contactNumberCode: String?,
    val contactNumberValue: String?,
    val sex: Int?
)
