/*
 * Request body wrapping one auth object; when omitted, its defaults fill a platform name, a fixed
 * client version and getVersionCode() of the application instance.
 */
package com.jalratix.fangyouquan.main.data.request

import app.fyq.FyqApplication
import com.squareup.moshi.JsonClass
import app.prefs.getVersionCode

@JsonClass(generateAdapter = true)
data class CityReq(
        val vAuthObj: AuthObj = AuthObj()
) {

    @JsonClass(generateAdapter = true)
    data class AuthObj(
            val Platform: String = "Android",
            val ClientVersion: String = "6.3.10",
            val UpdateCode: Int = FyqApplication.instance().getVersionCode()
    )
}
