/*
 * Holds one task's id, name, status and three optional timestamps; every field is nullable.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobDistributionData(
    val doingTime: DateTime?,
    val doneTime: DateTime?,
    val sendTime: DateTime?,
    val status: Int?,
    val taskId: Int?,
    val taskName: String?
)
