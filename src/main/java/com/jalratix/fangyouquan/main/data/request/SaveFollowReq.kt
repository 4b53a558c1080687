package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses these property names as the JSON keys, so renaming one changes
 * the request body. CustomerId and FollowType must be non-null. Null optional fields are left out
 * unless the adapter is set to serialize nulls.
 */
@JsonClass(generateAdapter = true)
data class SaveFollowReq(
    var CustomerId: String,// 客户id
    var FollowContent: String? = null,// 备注
    var FollowEmpId: String? = null,// 跟进置业顾问CODE
    var FollowEmpName: String? = null,// 跟进置业顾问name
    var FollowId: Int? =  null,// 跟进ID
    var FollowMode: String? = null,// 报备方式
    var FollowReason: String? = null,// 报备原因
    var FollowRuleId: Int? = null,// 跟进规则ID
    var FollowStaffId: Int? = null,
    var FollowTime: String? = null,
    var FollowType: String,// 跟进类型
    var IsLastFollow: Int? = null,
    var NextRemark: String? = null,// 下次跟进简述
    var NextTime: String? = null,// 下次跟进时间

    var CustMannerLevel: String? = null,// 客户素养等级
    var RulePleasedLevel: String? = null,// 对规则满意度
    var CustFitDegreeLevel: String? = null,// 匹配精准度等级
    var FollowEmpPleasedLevel: String? = null,// 对置业顾问满意度

    var CustTravelMode: String? = null,// 出行工具
    var LookContent: String? = null,// 带看内容
    var Gift: String? = null,// 赠礼
    var EatTogether: String? = null,// 带看后聚餐
    var CustQuestion: String? = null,// 客户提出问题
    var RecommendEstate: String? = null,
    var AskProblem: String? = null,
    var SolveWay: String? = null
)
