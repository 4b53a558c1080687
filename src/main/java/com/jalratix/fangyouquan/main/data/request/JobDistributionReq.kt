/*
 * Job distribution query fields, all optional: page 1, size 10, status 1, and no times or search
 * key.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobDistributionReq(
    var endTime: String? = null,
    var pageIndex: Int = 1,
    val PageSize: Int = 10,
    var searchKey: String? = null,
    var startTime: String? = null,
    var status: Int? = 1
)
