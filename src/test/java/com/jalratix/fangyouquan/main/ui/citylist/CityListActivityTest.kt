/*
 * Checks the city picker. Choosing 北京 from the server's list saves its code and the server's API
 * address and moves on to login. Re-locating with location permissions granted offers 深圳 in the
 * located-city row. The backend starts with or without a city already chosen, and the location is
 * fed through a system property set only around the tap.
 */
package com.jalratix.fangyouquan.main.ui.citylist

import android.Manifest
import android.os.Looper
import android.view.View
import app.fyq.getCityCode
import app.prefs.getPref
import com.jalratix.fangyouquan.main.ui.LoginActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CityListActivityTest {
    @Test
    fun choosingACitySavesItWithItsApiAddressAndGoesOnToLogin() {
        // No city saved yet, so the choice made here is what stores one.
        val server = startBackend(cityChosen = false)
        // run only scopes the locals.
        run {
            val activity = Robolectric.buildActivity(CityListActivity::class.java).setup().get()
            val root = activity.window.decorView
            // The server's cities, under their letters.
            assertTrue(waitUntil { root.findText("北京") != null })
            // A row listens on its item view, the text's parent.
            click(root.findText("北京")!!.parent as View)
            // The code comes from the server's city data, and the saved API address must be the
            // running server's url, with "" as the read's fallback.
            assertEquals("BJ", getCityCode())
            assertEquals(server.url, getPref(RuntimeEnvironment.getApplication(), "FYQ_API_URL", ""))
            // Choosing must start the login screen.
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun repositionLocatesTheUserAndOffersTheCityThere() {
        startBackend(cityChosen = true)
        val activity = Robolectric.buildActivity(CityListActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("北京") != null })
        // The list's refresh has ended (its closing animation runs on the main looper's clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The user allows location and stands in Shenzhen; "重新定位" locates and the top row offers 深圳.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Read by the locator while the property is set; finally clears it even when the wait
        // fails.
        System.setProperty("baidu.location", "22.54,114.05,深圳市,深南大道1号")
        try {
            click(root.findText("重新定位")!!)
            // The 深圳 text must be the textLocationCity view, not a list row; the id is resolved by
            // name at runtime. While 深圳 is missing, ?.id gives null and the wait goes on.
            assertTrue(waitUntil { root.findText("深圳")?.id == activity.resources.getIdentifier("textLocationCity", "id", activity.packageName) })
        } finally {
            System.clearProperty("baidu.location")
        }
    }
}
