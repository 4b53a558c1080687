package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * desc   : 分页入参实体
 */

@JsonClass(generateAdapter = true)
data class ThreeStoreReq (
    var CompanyPath: String? = null,
    var DockerName: String? = null,
    var name: String? = null,
    var OrderBy: String? = null,
    var pageIndex: Int = 1,
    var PageSize: Int = 20
)
