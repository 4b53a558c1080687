package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 专辑参数
 */
@JsonClass(generateAdapter = true)
data class SpecialSubjectsReq(
    var category: Int? = null,
    var CompanyPath: String? = null,
    var EmpName: String? = null,
    var EmpType: String? = null,
    var IsDefaultRequest: Boolean? = null,
    var IsDelete: Int? = 0,
    var isOnLine: Int? = null,
    var OrderBy: String? = null,
    var pageIndex: Int = 1,
    var PageSize: Int = 10,
    var specialSubjectName: String? = null,
    var StaffId: Int? = null,
    var ValidStatus: Int? = null
)
