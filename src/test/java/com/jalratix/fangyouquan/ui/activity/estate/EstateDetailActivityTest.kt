/*
 * Tests the older estate detail for rule 101. open() signs in, starts EstateDetailActivity with
 * RULE_ID, and waits until the estate name shows in rv_detail, so every test begins with the
 * detail loaded. One test adds the estate to the shop and checks both the button's label and the
 * backend's olderShopEstates. Another opens the contacts dialog. The third shares the estate,
 * which stores a share record and starts ShareIntentService with a link built from it.
 */
package com.jalratix.fangyouquan.ui.activity.estate

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.service.ShareIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs of the older estate detail: view the estate, add it to the shop, share it, see the on-site contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EstateDetailActivityTest {
    private fun open(): EstateDetailActivity {
        olderSignedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), EstateDetailActivity::class.java).putExtra("RULE_ID", 101L)
        val activity = Robolectric.buildActivity(EstateDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_detail)
        assertTrue("detail shown", waitUntil { list.findText("滨江花园") != null })
        return activity
    }

    @Test
    fun addsTheEstateToTheShop() {
        val activity = open()
        assertEquals("滨江花园", activity.title.toString())
        // The commission row sits at position 1; scrolling to it makes sure its view is laid out
        // before its text is searched.
        val list = activity.findViewById<RecyclerView>(R.id.rv_detail).apply { scrollToPosition(1) }
        assertTrue("commission shown", waitUntil { list.findText("佣金：佣金2%") != null })
        list.scrollToPosition(0)
        // After scrolling back to the top, waits until btn_add_store can be found again before it
        // is clicked.
        waitUntil { activity.findViewById<Button>(R.id.btn_add_store) != null }
        val add = activity.findViewById<Button>(R.id.btn_add_store)
        click(add)
        // The button is looked up on each poll rather than reusing add, so a view that is rebound
        // or replaced is still seen.
        assertTrue("marked added", waitUntil { activity.findViewById<Button>(R.id.btn_add_store).text == "已加入微店" })
        val shops = backend.TestBackend.server.data["olderShopEstates"] as Map<*, *>
        // The shop map's keys are not checked: rule 101 may appear in any of its lists.
        assertTrue(shops.toString(), shops.values.any { (it as List<*>).contains(101L) })
    }

    @Test
    fun contactButtonListsTheOnSiteContacts() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_bottom_nav).visibility)
        click(activity.findViewById(R.id.btn_contract))
        // Both checks are needed: the latest dialog must be the one showing, and it must hold the
        // contact line, where two spaces separate the name from the number.
        assertTrue("contacts dialog", waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true &&
            ShadowDialog.getLatestDialog().window!!.decorView.findText("王强  13700000501") != null })
    }

    @Test
    fun sharingSavesTheShareAndEndsWhereNoWeChatAppIsFound() {
        // The share link is built from the web config's link templates, so the home is started
        // until it has stored that config.
        olderSignedIn()
        startHome()
        val activity = open()
        click(activity.findViewById(R.id.iv_share))
        // Picks item 0 of the share dialog; ShareTarget, checked below, must then equal
        // share_wxF_des.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val app = RuntimeEnvironment.getApplication()
        assertTrue("share started", waitUntil { shadowOf(app).peekNextStartedService() != null })
        val started = shadowOf(app).nextStartedService
        // last() is the share most recently appended, which is the one this click made.
        val share = (backend.TestBackend.server.data["olderShares"] as List<Map<*, *>>).last()
        assertEquals(listOf(101L, "滨江花园", activity.getString(R.string.share_wxF_des)), listOf(share["RId"], share["ShareTitle"], share["ShareTarget"]))
        // The link is the server url plus share/store_details, with the share's code and rule 101
        // as query parameters.
        assertEquals("${backend.TestBackend.server.url}share/store_details?code=${share["ShareCode"]}&rule=101", started.getStringExtra("webpageUrl"))
        // Runs the started intent in the service; Robolectric has no WeChat app installed, so the
        // service shows wx_not_install.
        Robolectric.buildIntentService(ShareIntentService::class.java, started).create()
        assertEquals(app.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast())
    }
}
