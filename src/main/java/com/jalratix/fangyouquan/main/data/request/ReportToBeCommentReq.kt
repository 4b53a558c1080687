/*
 * Holds the paging and filter fields for a request with a Moshi-generated adapter, and EmpId
 * defaults to getEmployeeId() when no value is given.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass
import app.fyq.getEmployeeId

@JsonClass(generateAdapter = true)
data class ReportToBeCommentReq(
    var CompanyPath: String? = null,
    val EmpId: String = getEmployeeId(),
    var IsDefaultRequest: Boolean? = null,
    var OrderBy: String? = null,
    var pageIndex: Int = 1,
    val PageSize: Int = 20
)
