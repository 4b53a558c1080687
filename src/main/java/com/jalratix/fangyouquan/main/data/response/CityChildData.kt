/*
 * Holds one city's code, cityLYX, name, two web strings and a count that defaults to 0.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityChildData(
    var cityCode: String,
    val cityLYX:String,
    var cityName: String,
    var cityWebApiUrl: String,
    var CityWebDomainName: String,
    var count:Int = 0
)
