/*
 * Holds city, district and Gscope names from JSON. changeToMenuQuery builds a MenuQuery keyed
 * "GscopeName" and sends an empty value for "不限".
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuQuery
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GscopeData(
    val cityName: String?,
    val districtName: String?,
    val GscopeName: String?
) {
    fun changeToMenuQuery(): MenuQuery = MenuQuery("GscopeName",
        if(GscopeName == "不限")  "" else GscopeName.orEmpty(),
        GscopeName.orEmpty() )
}
