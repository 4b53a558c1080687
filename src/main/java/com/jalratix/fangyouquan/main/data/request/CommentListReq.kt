/*
 * Carries the filter and paging fields of a comment list request, with a Moshi adapter generated
 * for it; pageIndex starts at 1 and is a var that callers can change, while PageSize stays at 20
 * unless set at construction.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentListReq(
    /**
     * 分公司字符串
     */
    var CompanyPath: String? = null,
    /**
     * 发表点评/评价的经纪人StaffID
     */
    var evaluateStaffId: Int? = null,
    /**
     * 是否为默认请求
     */
    var IsDefaultRequest: Boolean? = null,
    /**
     * 排序字段
     */
    val OrderBy: String? = null,
    /**
     * 分页页码
     */
    var pageIndex: Int = 1,
    /**
     * 分页数量
     */
    val PageSize: Int = 20,
    /**
     * 查看类型
     */
    var queryType: Int? = null,
    /**
     * 评分
     */
    var rate: Int? = null,
    /**
     * 查看来源
     */
    var source: Int? = null,
    /**
     * 点评/评价的经纪人StaffID
     */
    var staffId: Int? = null
)
