package com.jalratix.fangyouquan.service

import android.view.View
import com.google.gson.Gson
import com.jalratix.fangyouquan.config.AppConfig
import com.jalratix.fangyouquan.config.AppConfigUtils
import com.jalratix.fangyouquan.entity.response.EmpJson
import com.jalratix.fangyouquan.main.ui.LauncherActivity
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppInitServiceTest {
    @Test
    fun pushInitStartsTheInitServiceWhichRestoresThePickedCityAndTheSavedEmployee() {
        val app = RuntimeEnvironment.getApplication()
        val server = startBackend(cityChosen = false)
        // The user picks 广州 in the city list.
        val cities = Robolectric.buildActivity(CityListActivity::class.java).setup().get().window.decorView
        assertTrue(waitUntil { cities.findText("广州") != null })
        click(cities.findText("广州")!!.parent as View)

        // Login saves the employee through SaveEmpInfoService (an IntentService: its worker thread).
        SaveEmpInfoService.saveEmpInfo(app, Gson().fromJson("""{"EmpID":"1001","AppAuthKey":"key-15"}""", EmpJson::class.java))
        val save = shadowOf(app).nextStartedService
        val saver = Robolectric.buildIntentService(SaveEmpInfoService::class.java, save).create().get()
        thread { saver.onHandleIntent(save) }.join()

        // The next start (privacy agreed) sends PUSH_INIT, which starts the start-up service.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AppInitService::class.java.name }
        val init = Robolectric.buildIntentService(AppInitService::class.java, start).create().get()
        thread { init.onHandleIntent(start) }.join()
        // It restores both into the older screens' settings.
        assertEquals("GZ", AppConfig.cityInfo.cityCode)
        assertEquals(server.url, AppConfig.cityInfo.cityWebApiUrl)
        assertEquals("GZ", AppConfigUtils.getValue("CompanyPath"))
        assertEquals("1001", AppConfigUtils.getValue("EmpID"))
        assertEquals("key-15", AppConfigUtils.getValue("AppAuthKey"))
    }
}
