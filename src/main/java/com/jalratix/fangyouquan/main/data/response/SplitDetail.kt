/*
 * Holds a nullable company name and department name, parsed from JSON by Moshi.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitDetail(
        /**
         * 公司名称
         */
        val CompanyName: String?,

        /**
         * 部门名称
         */
        val DeptName: String?
) {
}
