/*
 * Holds an optional subject id and paging values for a request body.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateADReq(
        var specialSubjectId: Int? = null,
        var pageIndex: Int = 1,//查询页码（默认1）
        val PageSize: Int = 20,//分页大小（默认20）
)
