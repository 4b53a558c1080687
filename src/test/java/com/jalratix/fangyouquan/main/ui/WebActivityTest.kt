/*
 * Drives WebActivity and PrivacyWebActivity under Robolectric against the test backend. Each test
 * starts the activity with a WEB_URL extra and checks the shadow WebView's last loaded URL and its
 * JavaScript setting. The web screen test then passes a title through the captured WebChromeClient
 * and sends two bridge messages through BridgeWebView. It checks their effects in the backend's
 * estateShares list and in requests recorded by a proxy IWXAPI put into the activity. The proxy
 * goes in before the second message because it records only calls made after it is set.
 */
package com.jalratix.fangyouquan.main.ui

import android.content.Intent
import android.webkit.WebView
import app.browse.ShareBottomSheetDialog
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.widget.webview.BridgeWebView
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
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
        // findView walks the window's view tree to the first WebView, and the !! fails the test if
        // the layout has none.
        val web = activity.window.decorView.findView<WebView>()!!
        // The shadow records the URL handed to loadUrl and renders nothing, so only that URL is
        // compared.
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // Calling the chrome client directly acts as the page reporting its title, which the
        // activity is expected to copy into the action bar.
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "帮助中心")
        assertEquals("帮助中心", activity.supportActionBar!!.title)

        // The page's 分享 (toShare, as a notice page calls it): the share sheet offers 微信好友, whose tap saves the share.
        (web as BridgeWebView).send("toShare", """{"id":2,"webUrl":"$page","shareTitle":"网页分享测试","description":"帮助"}""", null)
        // Shown dialogs accumulate in ShadowDialog's list, so the last one still showing is the
        // current sheet; this is null until the sheet appears.
        fun sheet() = ShadowDialog.getShownDialogs().filterIsInstance<ShareBottomSheetDialog>().lastOrNull { it.isShowing }
        assertTrue(waitUntil { sheet()?.window?.decorView?.findText("微信好友")?.isShown == true })
        click(sheet()!!.window!!.decorView.findText("微信好友")!!)
        // toList copies the live list before it is scanned, and DataId is compared with 2L, so the
        // stored id must be a Long to match.
        assertTrue(waitUntil { server.list("estateShares").toList().any { it["ShareMark"] == "网页分享测试" && it["DataId"] == 2L } })

        // The page's 分享到小程序 (ShareToMiniProgram): the share is saved and its mini program page goes to WeChat
        // (a stand-in for the WeChat API keeps what is sent) with its title, path and userName.
        val sent = mutableListOf<BaseReq>()
        // Reflection replaces the private wxApiOrNull field declared on BaseVBActivity with a
        // java.lang.reflect.Proxy of IWXAPI, so every call the activity makes on it runs the
        // lambda below.
        BaseVBActivity::class.java.getDeclaredField("wxApiOrNull").apply { isAccessible = true }.set(activity,
            Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
                if (m.name == "sendReq") sent += args[0] as BaseReq
                // A primitive return cannot be null when unboxed, so boolean methods answer true
                // and int methods 0; every other method returns null.
                if (m.returnType == java.lang.Boolean.TYPE) true else if (m.returnType == Integer.TYPE) 0 else null
            })
        web.send("ShareToMiniProgram", """{"ShareTitle":"小程序分享测试","ShareDescription":"帮助","Target":4,"TargetValue":"2"}""", null)
        // (the web page share above may reach WeChat late: only the mini program page is read)
        fun message() = sent.map { (it as SendMessageToWX.Req).message }.singleOrNull { it.mediaObject is WXMiniProgramObject }
        assertTrue(waitUntil { message() != null })
        val message = message()!!
        val mini = message.mediaObject as WXMiniProgramObject
        // The backend assigns ShareCode when it saves the share, and last takes the newest
        // matching row; a code X must show up in the path as pages/share?code=X.
        val code = server.list("estateShares").last { it["ShareMark"] == "小程序分享测试" }["ShareCode"]
        assertEquals(listOf("小程序分享测试", "pages/share?code=$code", "gh_estate"), listOf(message.title, mini.path, mini.userName))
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
