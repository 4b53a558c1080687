/*
 * Holds a department's deptPath, companyName and name, all nullable strings.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeptData(
        val deptPath: String?,
        val companyName: String?,
        val name: String?,
)
