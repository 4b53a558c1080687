/*
 * Holds a mini program's id, path and type; only the id is non-null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniData(
    val miniProgramId: String,
    val miniProgramPath: String?,
    val miniProgramType: Int?
)
