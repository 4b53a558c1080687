package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * CustomerWebDataJsonAdapter matches the capitalized JSON keys (CustName, ...) to these
 * properties. Every property is nullable, so absent keys yield null.
 */
@JsonClass(generateAdapter = true)
data class CustomerWebData(
    val custName: String?,
    val contactNumberCode: String?,
    val contactNumberValue: String?,
    val sex: Int?
)
