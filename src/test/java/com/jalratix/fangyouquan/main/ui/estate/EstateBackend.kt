package com.jalratix.fangyouquan.main.ui.estate

import app.fyq.saveLoginInfo
import app.prefs.putPref
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.squareup.moshi.Moshi
import backend.TestBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment

/** Signs in (seed agent 13800000001) on the JVM's one backend stand-in and points the app at it. */
object EstateBackend {
    private val client = OkHttpClient()

    fun signIn() {
        val url = TestBackend.server.url
        val body = "{\"MobileValue\":\"13800000001\",\"Password\":\"abc123456\",\"MobileCode\":\"+86\"}"
            .toRequestBody("application/json".toMediaType())
        val token = client.newCall(Request.Builder().url(url + "api/User/UserLogin").post(body).build()).execute()
            .use { Regex("\"Token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val app = RuntimeEnvironment.getApplication()
        app.putPref("isAgree", true)
        app.putPref("CITY_CODE", "SZ")
        app.putPref("CITY_NAME", "深圳")
        app.putPref("TOKEN", token)
        app.putPref("FYQ_API_URL", url)
        // The agent's own data (LOGIN_INFO), as the login screen keeps it: sharing needs it.
        val employee = TestBackend.server.sessions[token]!!["Employee"]
        saveLoginInfo(Moshi.Builder().build().adapter(EmployeeData::class.java).fromJsonValue(employee)!!)
    }
}
