package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 签约门店参数
 */
@JsonClass(generateAdapter = true)
data class SignStoreReq(
    var CompanyPath: String? = null,
    var CurrEmpId: String? = null,
    var IsDefaultRequest: Boolean? = null,
    var IsOwnDockerStore: Boolean? = null,
    var OrderBy: String? = null,
    var PageIndex: Int = 1,
    val PageSize: Int = 20,
    var SearchKey: String? = null
)
