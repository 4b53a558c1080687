/*
 * Holds a rule id paired with an estate's id and extended name.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuledData(
    val RuleId: Int,
    val EstateId: String,
    val EstateExtName: String
)
