package com.jalratix.fangyouquan.main.ui

import android.content.Intent
import android.webkit.WebView
import app.browse.ShareBottomSheetDialog
import com.jalratix.fangyouquan.main.widget.webview.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

        // The page's 分享 (toShare, as a notice page calls it): the share sheet offers 微信好友, whose tap saves the share.
        (web as BridgeWebView).send("toShare", """{"id":2,"webUrl":"$page","shareTitle":"网页分享测试","description":"帮助"}""", null)
        fun sheet() = ShadowDialog.getShownDialogs().filterIsInstance<ShareBottomSheetDialog>().lastOrNull { it.isShowing }
        assertTrue(waitUntil { sheet()?.window?.decorView?.findText("微信好友")?.isShown == true })
        click(sheet()!!.window!!.decorView.findText("微信好友")!!)
        assertTrue(waitUntil { server.list("estateShares").any { it["ShareMark"] == "网页分享测试" && it["DataId"] == 2L } })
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
