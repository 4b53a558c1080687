/*
 * Holds one estate record, and Moshi generates its adapter, with RuleId required.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateData(
    val RuleId: Int,
    val EstateID: String?,
    val EstateExtName: String?,
    val EstateAccountName: String?,
    val EnabledMingYuan: Int?
)
