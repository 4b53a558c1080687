package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing or null key yields null instead of making the generated
 * adapter fail.
 */
@JsonClass(generateAdapter = true)
data class MiveNoUpDetail(
    val EmpCount: Int?,
    val FileUrl: String?,
    val FollowId: Int?,
    val FollowReason: String?,
    val FollowTime: DateTime?,
    val FollowType: String?,
    val ShowTrainType: String?,
    val BaiduPunchInUrl: String?,
    val Remark: String?,
    val RuleId: Int?,
    val RuleName: String?,
    val StoreId: String?,
    val TrainEmpName: String?,
    val TrainType: String?,
    val TrainTypes: List<FollowType>?,
    val Name: String?,
    val StoreTypeStr: String?,
    val EmpName: String?
)
