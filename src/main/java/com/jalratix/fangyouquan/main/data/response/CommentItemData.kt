/*
 * Holds one comment or evaluation record decoded from a JSON response, and turns its numeric
 * source code into a display label for where the comment was started.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time. Every property is nullable, so a key
 * missing from the JSON decodes to null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class CommentItemData(
    val avatarUrl: String?,
    val companyName: String?,
    val createTime: String?,
    val custInfo: String?,
    val empName: String?,
    val evaluateeAvatarUrl: String?,
    val evaluateeEmpName: String?,
    val evaluateeStaffId: Int?,
    val evaluationId: Int?,
    val isAnonymous: Int?,
    val mobile: String?,
    val rate: Int?,
    val referralCustMobile: String?,
    val referralCustName: String?,
    val referralId: String?,
    val referralTime: String?,
    val remark: String?,
    val ruleId: Int?,
    val ruleName: String?,
    val source: Int?,
    val sourceStr: String?,
    val staffId: Int?,
    val storeName: String?,
    val tags: String?,
    val visitTime: String?,
    var queryType: Int?
) {
    // Maps the Source code to the place the comment was started from
    fun fromCommentString(): String {
        // Only the exact values 2, 4, 8 and 16 match. A null source or any other value, such as 6,
        // falls to else and returns an empty string.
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
