package com.jalratix.fangyouquan.main.ui

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun theWebScreenLoadsItsPageAndTakesItsTitle() {
        val server = signedIn()
        val page = server.url + "static/help.html"
        val activity = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("WEB_URL", page)).setup().get()
        val web = activity.window.decorView.findView<WebView>()!!
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "帮助中心")
        assertEquals("帮助中心", activity.supportActionBar!!.title)
    }

    @Test
    fun thePrivacyScreenLoadsTheAgreementPage() {
        val server = startBackend(cityChosen = true)
        val page = server.url + "static/privacy.html"
        val activity = Robolectric.buildActivity(PrivacyWebActivity::class.java, Intent().putExtra("WEB_URL", page)).setup().get()
        val web = activity.binding.webView
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }
}
