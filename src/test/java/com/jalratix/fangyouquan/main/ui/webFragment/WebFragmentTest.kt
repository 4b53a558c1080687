package com.jalratix.fangyouquan.main.ui.webFragment

import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.jalratix.fangyouquan.main.ui.personal.signedInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    @Test
    fun aWebTabLoadsItsPage() {
        val server = signedInServer()
        val page = server.url + "static/rule.html?city=SZ"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebFragment().apply { arguments = bundleOf("WEB_URL" to page) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<WebView>(activity.resources.getIdentifier("webView", "id", activity.packageName))
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertEquals(true, web.settings.javaScriptEnabled)
    }
}
