package com.jalratix.fangyouquan.main.ui.estate

import app.prefs.putPref
import backend.BackendServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment

/**
 * Signs in to the backend stand-in and points the app at it. ApiClient keeps the first base URL it
 * reads for the whole JVM, so a stand-in already named in fyq.baseUrl that still answers is reused.
 */
object EstateBackend {
    private val client = OkHttpClient()

    private fun login(url: String): String? = runCatching {
        val body = "{\"MobileValue\":\"13800000001\",\"Password\":\"abc123456\",\"MobileCode\":\"+86\"}"
            .toRequestBody("application/json".toMediaType())
        client.newCall(Request.Builder().url(url + "api/User/UserLogin").post(body).build()).execute()
            .use { Regex("\"Token\":\"([^\"]+)\"").find(it.body!!.string())?.groupValues?.get(1) }
    }.getOrNull()

    fun signIn() {
        var url = System.getProperty("fyq.baseUrl")
        var token = url?.let { login(it) }
        if (token == null) {
            url = BackendServer().start().url
            System.setProperty("fyq.baseUrl", url)
            token = login(url)!!
        }
        val app = RuntimeEnvironment.getApplication()
        app.putPref("TOKEN", token)
        app.putPref("FYQ_API_URL", url!!)
    }
}
