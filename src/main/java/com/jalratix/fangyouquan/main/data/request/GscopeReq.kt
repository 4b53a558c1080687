/*
 * Optional city and district names, serialized as CityName and DistrictName by
 * GscopeReqJsonAdapter.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GscopeReq(
    var cityName: String? = null,
    var districtName: String? = null
)
