package com.jalratix.fangyouquan.service

import android.content.Intent
import app.prefs.putPref
import com.google.gson.Gson
import com.jalratix.fangyouquan.config.AppConfig
import com.jalratix.fangyouquan.config.AppConfigUtils
import com.jalratix.fangyouquan.entity.response.EmpJson
import com.jalratix.fangyouquan.room.AppDataBase
import org.junit.Assert.assertEquals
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
    fun theInitServiceRestoresTheSavedEmployeeAndTheCachedCity() {
        val app = RuntimeEnvironment.getApplication()
        AppDataBase.initialize(app)
        // The city list cached the chosen city (its other infos carry the payment API).
        putPref(app, "CITY_CODE", "SZ")
        val city = """{"CityCode":"SZ","OtherInfos":[{"Key":"paymentapi","Value":"https://pay.example/"}]}"""
        thread {
            AppDataBase.getInstance().openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO city (city_code, json_value) VALUES (?, ?)", arrayOf("SZ", city.toByteArray()))
        }.join()

        // Login saves the employee through SaveEmpInfoService (an IntentService: its worker thread).
        SaveEmpInfoService.saveEmpInfo(app, Gson().fromJson("""{"EmpID":"1001","AppAuthKey":"key-15"}""", EmpJson::class.java))
        val save = shadowOf(app).nextStartedService
        val saver = Robolectric.buildIntentService(SaveEmpInfoService::class.java, save).create().get()
        thread { saver.onHandleIntent(save) }.join()

        // The start-up service restores both into the older screens' settings.
        val init = Robolectric.buildIntentService(AppInitService::class.java).create().get()
        thread { init.onHandleIntent(Intent(app, AppInitService::class.java)) }.join()
        assertEquals("https://pay.example/", AppConfig.cityInfo.payMentApi)
        assertEquals("SZ", AppConfigUtils.getValue("CompanyPath"))
        assertEquals("1001", AppConfigUtils.getValue("EmpID"))
        assertEquals("key-15", AppConfigUtils.getValue("AppAuthKey"))
    }
}
