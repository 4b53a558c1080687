/*
 * Holds one record of optional prices with display text, city and district names, a rule id and
 * company names.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XFSearchData(
    val APrice: Double?,
    val APriceText: String?,
    val CityName: String?,
    val commssionAmountText: String?,
    val DistrictName: String?,
    val estateExtName: String?,
    val ruleId: Int?,
    val ydCompanyName: String?
)
