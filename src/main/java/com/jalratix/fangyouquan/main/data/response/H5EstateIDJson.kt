/*
 * Holds one nullable integer, bound to the JSON key "RuleId".
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class H5EstateIDJson(
    val ruleId: Int?
)
