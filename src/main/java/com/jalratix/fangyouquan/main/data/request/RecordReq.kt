/*
 * Paged record query whose page index defaults to 1 and page size to 10.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordReq(
    var CompanyPath: String? = null,
    var deptCustId: Int? = null,
    var endTime: String? = null,
    var OrderBy: String? = null,
    var pageIndex: Int = 1,
    var PageSize: Int? = 10,
    var qudaoCustId: Int? = null,
    var startTime: String? = null
)
