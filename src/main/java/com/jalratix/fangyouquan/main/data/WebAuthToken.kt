/*
 * Bundles a token, company path, device id and city data with the platform and client version
 * fields, plus an update code read from the application each time an instance is constructed with
 * that default.
 */
package com.jalratix.fangyouquan.main.data

import app.fyq.FyqApplication
import app.prefs.getVersionCode
import com.jalratix.fangyouquan.main.data.response.CityChildData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebAuthToken(
    val token: String? = null,
    val companyPath: String? = "",
    val deviceId: String? = "",
    val cityInfo: CityChildData? = null,
    val platform: String = "android",
    val clientVersion: String = "6.3.10",
    val updateCode: Int = FyqApplication.instance.getVersionCode()
)
