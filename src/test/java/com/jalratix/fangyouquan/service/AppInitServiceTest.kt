/*
 * Runs a first start that picks 广州 and logs in, then a second start. It checks that AppInitService
 * wrote the city code and API URL into AppConfig, and the company path, employee id and token into
 * AppConfigUtils.
 */
package com.jalratix.fangyouquan.service

import app.prefs.getPref
import com.jalratix.fangyouquan.config.AppConfig
import com.jalratix.fangyouquan.config.AppConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInitServiceTest {
    @Test
    fun pushInitStartsTheInitServiceWhichRestoresThePickedCityAndTheLoggedInEmployee() {
        // The user picks 广州 and logs in; the next start's AppInitService restores both into the older screens' settings.
        val server = pickCityLogInAndStartAgain("广州", "13800000001", "abc123456")
        assertEquals("GZ", AppConfig.cityInfo.cityCode)
        // The city's API URL is the test backend's own base URL.
        assertEquals(server.url, AppConfig.cityInfo.cityWebApiUrl)
        assertEquals("GZ", AppConfigUtils.getValue("CompanyPath"))
        assertEquals("1001", AppConfigUtils.getValue("EmpID"))
        // The auth key must equal the TOKEN preference saved at login; the empty default would
        // only match if no token were stored.
        assertEquals(getPref(RuntimeEnvironment.getApplication(), "TOKEN", ""), AppConfigUtils.getValue("AppAuthKey"))
    }
}
