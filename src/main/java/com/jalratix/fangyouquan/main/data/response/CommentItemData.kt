package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys as sent, so renaming one breaks parsing. Every field is
 * nullable, so an absent key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class CommentItemData(
    val AvatarUrl: String?,
    val CompanyName: String?,
    val CreateTime: String?,
    val CustInfo: String?,
    val EmpName: String?,
    val EvaluateeAvatarUrl: String?,
    val EvaluateeEmpName: String?,
    val EvaluateeStaffId: Int?,
    val evaluationId: Int?,
    val IsAnonymous: Int?,
    val Mobile: String?,
    val rate: Int?,
    val ReferralCustMobile: String?,
    val ReferralCustName: String?,
    val ReferralId: String?,
    val ReferralTime: String?,
    val Remark: String?,
    val RuleId: Int?,
    val RuleName: String?,
    val source: Int?,
    val SourceStr: String?,
    val staffId: Int?,
    val StoreName: String?,
    val tags: String?,
    val VisitTime: String?,
    var queryType: Int?
) {
    // Maps the Source code to the place the comment was started from
    fun fromCommentString(): String {
        // Only the exact values 2, 4, 8 and 16 match. A null Source or any other value, including
        // a sum of two codes, yields an empty string.
        return when (source) {
            2 -> {
                "报备记录（驻场）发起"
            }
            4 -> {
                "报备记录（渠道）发起"
            }
            8 -> {
                "项目详情页发起"
            }
            16 -> {
                "我的渠道专员发起"
            }
            else -> ""
        }
    }
}
