/*
 * Groups a cityLYX string with a list of CityChildData entries.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityParentData(
    val cityLYX: String,
    val cityList: List<CityChildData>
)
