/*
 * Holds a Name and a CountStr; Moshi generates its JSON adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UBNumber(
    val Name: String,
    val CountStr: String,
)
