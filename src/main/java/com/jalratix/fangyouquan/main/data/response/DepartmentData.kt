/*
 * Holds a department's id and name, readable from JSON by Moshi.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepartmentData(
    val DeptId: String,
    val DeptName: String
)
