/*
 * Holds a paged estate list query with optional filters; omitted parameters default to page 1, 10
 * items per page, a false report-docker flag and null filters.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class EstateListReq(
    var CityName: String? = null,
    var DistrictName: String? = null,
    var IsGetReportDocker:Boolean = false,
    var LineName: String? = null,
    var MaxPrice: Int? = null,
    var MinPrice: Int? = null,
    var OrderType: Int? = null,
    var PageIndex: Int = 1,
    var PageSize: Int = 10,
    var PropertyUsage: String? = null,
    var RoomType: String? = null,
    var SearchTest: String? = null
)
