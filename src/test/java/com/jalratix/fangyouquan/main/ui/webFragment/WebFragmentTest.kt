/*
 * Tests WebFragment hosted in a bare FragmentActivity, with its page given as the WEB_URL
 * argument. The first test checks that the fragment's WebView loads that URL with JavaScript
 * enabled. The second checks that its WebViewClient turns a rule link carrying the jump flag into
 * a start of ProjectDetailActivity with the rule id. The third sends a scan request through the
 * bridge, runs ScanActivity on a QR picture and hands its result back, then expects the scanned
 * text in the page's callback.
 */
package com.jalratix.fangyouquan.main.ui.webFragment

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.scan.ScanActivity
import com.jalratix.fangyouquan.main.ui.scan.qrPicture
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.main.widget.webview.BridgeWebView
import com.jalratix.fangyouquan.main.ui.personal.signedInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    @Test
    fun aWebTabLoadsItsPage() {
        val server = signedInServer()
        val page = server.url + "static/rule.html?city=SZ"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The argument is attached before the fragment is added, and the first test expects this
        // exact string as the loaded URL.
        val fragment = WebFragment().apply { arguments = bundleOf("WEB_URL" to page) }
        // commitNow runs the transaction synchronously, so requireView() on the next line finds a
        // created view; a plain commit would leave it pending and requireView would throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The WebView's id is looked up by name in the app's resources at runtime.
        val web = fragment.requireView().findViewById<WebView>(activity.resources.getIdentifier("webView", "id", activity.packageName))
        // The shadow records the last URL passed to loadUrl.
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertEquals(true, web.settings.javaScriptEnabled)
    }

    @Test
    fun aRuleLinkWithItsJumpFlagFirstOpensTheEstate() {
        val server = signedInServer()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebFragment().apply { arguments = bundleOf("WEB_URL" to server.url + "static/rule.html?city=SZ") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<WebView>(activity.resources.getIdentifier("webView", "id", activity.packageName))
        // The page links to 滨江花园's rule (101) with the jump flag before the rule id.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(server.url + "h5/rule?jumptoapp=true&ruleid=101")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client took over the navigation instead of letting the WebView load it.
        assertEquals(true, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProjectDetailActivity::class.java.name, next?.component?.className)
        // The default -1 keeps a missing extra apart from the expected rule id 101.
        assertEquals(101, next.getIntExtra("rule_id", -1))
    }

    @Test
    fun aCodeScannedForThePageGoesBackToIt() {
        val server = signedInServer()
        // CAMERA is granted in the shadow application before anything is created, so the scan
        // flow's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebFragment().apply { arguments = bundleOf("WEB_URL" to server.url + "static/rule.html?city=SZ") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<BridgeWebView>(activity.resources.getIdentifier("webView", "id", activity.packageName))
        // The page asks for a scan through its bridge, with a callback.
        web.send("getScanCode", "", "cb1")
        // Runs the tasks posted to the main looper, so the request to start the scan screen is
        // actually made.
        shadowOf(Looper.getMainLooper()).idle()
        // The recorded intent is used twice: to build ScanActivity and to match the result
        // delivered back.
        val asked = shadowOf(activity).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(ScanActivity::class.java, asked.intent).setup().get()
        scan.binding.scannerView.decodeQRCode(qrPicture("R20001"))
        assertTrue(waitUntil { scan.isFinishing })
        // Passes the scan screen's result code and intent back as the answer to the recorded
        // request.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        // The bridge calls the page's callback with the id cb1 and the scanned text R20001.
        assertEquals("window.WebViewJavascriptBridge._callback(\"cb1\", \"R20001\")", shadowOf(web).lastEvaluatedJavascript)
    }
}
