package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordReq(
    var CompanyPath: String? = null,
    var DeptCustId: Int? = null,
    var EndTime: String? = null,
    var OrderBy: String? = null,
    var PageIndex: Int = 1,
    var PageSize: Int? = 10,
    var QudaoCustId: Int? = null,
    var StartTime: String? = null
)
