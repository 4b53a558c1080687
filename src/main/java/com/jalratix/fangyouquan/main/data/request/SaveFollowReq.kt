/*
 * Request body for saving a customer follow-up record, serialized to JSON with Moshi. Only
 * customerId and FollowType must be given; every other field defaults to null. All properties are
 * var, so callers can fill them in after construction. Property names, including capitalized ones
 * such as FollowId, become the JSON keys exactly as written.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * The generated adapter needs no reflection. When it parses JSON, it throws if customerId or
 * FollowType is absent or null, because neither is nullable and neither has a default.
 */
@JsonClass(generateAdapter = true)
data class SaveFollowReq(
    var customerId: String,// 客户id
    var followContent: String? = null,// 备注
    var followEmpId: String? = null,// 跟进置业顾问CODE
    var followEmpName: String? = null,// 跟进置业顾问name
    var FollowId: Int? =  null,// 跟进ID
    var followMode: String? = null,// 报备方式
    var followReason: String? = null,// 报备原因
    var FollowRuleId: Int? = null,// 跟进规则ID
    var followStaffId: Int? = null,
    var followTime: String? = null,
    var FollowType: String,// 跟进类型
    var IsLastFollow: Int? = null,
    var nextRemark: String? = null,// 下次跟进简述
    var nextTime: String? = null,// 下次跟进时间

    var custMannerLevel: String? = null,// 客户素养等级
    var rulePleasedLevel: String? = null,// 对规则满意度
    var custFitDegreeLevel: String? = null,// 匹配精准度等级
    var followEmpPleasedLevel: String? = null,// 对置业顾问满意度

    var custTravelMode: String? = null,// 出行工具
    var lookContent: String? = null,// 带看内容
    var gift: String? = null,// 赠礼
    var eatTogether: String? = null,// 带看后聚餐
    var custQuestion: String? = null,// 客户提出问题
    var recommendEstate: String? = null,
    var askProblem: String? = null,
    var solveWay: String? = null
)
