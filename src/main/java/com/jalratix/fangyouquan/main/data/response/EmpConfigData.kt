/*
 * Holds four optional configuration fields, of which only ShowName can be reassigned after
 * creation.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmpConfigData(
    val Name: String?,
    var ShowName: String?,
    val IsEdit: Boolean?,
    val H5Url: String?
)
