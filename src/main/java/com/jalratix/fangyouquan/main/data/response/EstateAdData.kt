/*
 * Plain value holder with a Moshi-generated adapter. advertisType is its only non-nullable
 * property and has no default, so JSON without it fails to parse.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateAdData(
    val aDId: Long?,
    val AdTitle: String?,
    val filePath: String?,
    val advertisID: Long?,
    val advertisType: Int,
    val advertisTypeName: String?,
    val advertisLink: String?,
    val content: String?,
    val pushLocation: String?,
    val targetValue: Int?,
)
