package com.jalratix.fangyouquan.main.data

import app.fyq.FyqApplication
import app.prefs.getVersionCode
import com.jalratix.fangyouquan.main.data.response.CityChildData
import com.squareup.moshi.JsonClass

/**
 * Default arguments run on every construction that omits them, so UpdateCode reads
 * FyqApplication.instance each time.
 */
@JsonClass(generateAdapter = true)
data class WebAuthToken(
    val Token: String? = null,
    val CompanyPath: String? = "",
    val DeviceId: String? = "",
    val CityInfo: CityChildData? = null,
    val Platform: String = "android",
    val ClientVersion: String = "6.3.10",
    val UpdateCode: Int = getVersionCode(FyqApplication.instance)
)
