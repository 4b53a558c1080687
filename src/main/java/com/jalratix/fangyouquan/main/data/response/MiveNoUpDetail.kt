/*
 * Holds the fields of a follow-up detail response, all of them nullable, including a list of
 * FollowType entries; the JsonClass annotation asks Moshi's code generator to build its adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiveNoUpDetail(
    val empCount: Int?,
    val fileUrl: String?,
    val followId: Int?,
    val followReason: String?,
    val followTime: DateTime?,
    val followType: String?,
    val showTrainType: String?,
    val baiduPunchInUrl: String?,
    val remark: String?,
    val ruleId: Int?,
    val ruleName: String?,
    val storeId: String?,
    val trainEmpName: String?,
    val trainType: String?,
    val trainTypes: List<FollowType>?,
    val name: String?,
    val storeTypeStr: String?,
    val empName: String?
)
