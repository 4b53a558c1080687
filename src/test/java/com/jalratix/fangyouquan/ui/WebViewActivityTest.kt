package com.jalratix.fangyouquan.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import org.json.JSONArray
import org.json.JSONObject
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.widget.webview.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs: the older web screen opens the page it is given (phone links dial); the page closes it through the bridge (back to the list). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebViewActivityTest {
    @Test
    fun opensPageAndPageClosesIt() {
        val server = startBackend(cityChosen = true)
        val url = server.url + "h5/detail?id=7"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("WEB_URL", url)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val activity = controller.get()
        val web = activity.findViewById<BridgeWebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // A tel: link opens the dialer instead of loading.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:075512345678"))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:075512345678", dial.dataString)

        // The page calls getBackToList through the bridge: the screen closes with OK.
        val bridge = shadowOf(web).getJavascriptInterface("AppBridge")
        bridge.javaClass.getMethod("callHandler", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "getBackToList", "", null)
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun getAuthHandsThePageThePickedCity() {
        val server = startBackend(cityChosen = false)
        // The user picks 北京 in the city list.
        val cities = Robolectric.buildActivity(CityListActivity::class.java).setup().get().window.decorView
        assertTrue(waitUntil { cities.findText("北京") != null })
        click(cities.findText("北京")!!.parent as View)

        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("WEB_URL", server.url + "h5/auth")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().findViewById<BridgeWebView>(R.id.webView)
        // The page asks for getAuth; its answer goes back to the page's callback.
        fun auth(): JSONObject? {
            web.dispatch("getAuth", "", "cb1")
            val js = shadowOf(web).lastEvaluatedJavascript ?: return null
            return JSONObject(JSONArray("[" + js.substringAfter("(").removeSuffix(")") + "]").getString(1))
        }
        assertTrue(waitUntil { auth()?.optString("CityCode") == "BJ" })
        assertEquals(server.url, auth()!!.getString("ApiUrl"))
    }
}
