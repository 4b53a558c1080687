/*
 * Checks that the notice detail screen, started with notice id 1, loads that notice's page from
 * the signed-in test server into its bridge web view. It then checks that the screen's options
 * menu offers a share action. The menu is built only after the page has loaded, so the share item
 * is looked up once the load is seen.
 */
package com.jalratix.fangyouquan.ui.activity.information

import android.content.Intent
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.widget.webview.BridgeWebView
import org.junit.Assert.assertNotNull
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
        val server = signedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewNoticeDetailActivity::class.java).putExtra("NID", 1)
        val activity = Robolectric.buildActivity(NewNoticeDetailActivity::class.java, intent).setup().get()
        val web = activity.findViewById<BridgeWebView>(R.id.webView)
        // Polls up to 100 times until the web view's last loaded URL equals the server's base URL
        // plus notice/1.html; the 1 is the NID extra.
        waitOrFail("the notice's page", 100, { shadowOf(web).lastLoadedUrl }) { shadowOf(web).lastLoadedUrl == server.url + "notice/1.html" }
        // The loaded notice enables sharing: the options menu now offers it.
        val menu = org.robolectric.fakes.RoboMenu(activity)
        // Calling onCreateOptionsMenu directly on a RoboMenu inflates the activity's items into
        // it, so findItem can look up the share action without a real action bar.
        activity.onCreateOptionsMenu(menu)
        assertNotNull(menu.findItem(R.id.action_share))
    }
}
