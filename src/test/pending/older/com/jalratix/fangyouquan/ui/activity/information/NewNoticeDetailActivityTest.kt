package com.jalratix.fangyouquan.ui.activity.information

import android.content.Intent
import app.prefs.putPref
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.widget.webview.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job: a notice opens on its detail page, and then offers to share it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewNoticeDetailActivityTest {
    @Test
    fun opensNoticePageWithShare() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { it.printStackTrace() }
        val server = startBackend(cityChosen = true)
        server.sessions["olderB-notice"] = server.list("users").first()
        putPref(RuntimeEnvironment.getApplication(), "TOKEN", "olderB-notice")
        val intent = Intent(RuntimeEnvironment.getApplication(), NewNoticeDetailActivity::class.java).putExtra("NID", 1)
        val activity = Robolectric.buildActivity(NewNoticeDetailActivity::class.java, intent).setup().get()
        val web = activity.findViewById<BridgeWebView>(R.id.webView)
        val loaded = waitUntil { shadowOf(web).lastLoadedUrl != null }
        println("DEBUG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(loaded)
        assertEquals(server.url + "notice/1.html", shadowOf(web).lastLoadedUrl)
        assertTrue(waitUntil { shadowOf(activity).optionsMenu?.findItem(R.id.action_share) != null })
        assertNotNull(shadowOf(activity).optionsMenu.findItem(R.id.action_share))
    }
}
