/*
 * Drives the channel acquisition screen through TokeActivity under Robolectric and checks it
 * against the customer records that customerServer serves. The first test reads the agent's latest
 * customer from the server and waits for that name on screen. It then checks the layout and the
 * row's action views, picks a level, and waits for the server's record to change. The second test
 * signs in as an agent with no customers. It follows the empty state into 分享拓客 and checks which
 * activity or extra each tap starts.
 */
package com.jalratix.fangyouquan.main.ui.customer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.report.signInAs
import com.jalratix.fangyouquan.main.ui.share.ShareActivity
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.toke.TokeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChannelAcquisitionDetailsTest {
    @Test
    fun theChannelListShowsMyCustomersAndALevelChangeIsSaved() {
        // The server handle is kept so the test can read the customers it serves and later watch
        // one of them change.
        val server = customerServer()
        // The screen is chosen by starting TokeActivity with FRAGMENT_ID set to the channel
        // acquisition view id; both tests open it the same way.
        val intent = Intent(RuntimeEnvironment.getApplication(), TokeActivity::class.java)
            .putExtra("FRAGMENT_ID", ViewIds.channelAcquisitionDetails)
        val activity = Robolectric.buildActivity(TokeActivity::class.java, intent).setup().visible().get()
        val page = activity.window.decorView

        // Newest first: my latest customer (other tests add theirs) leads the list.
        val latest = server.list("customers").last { it["EmpId"] == "1001" }
        // latest is a reference to the server's map, read once here and reused below for the level
        // check.
        waitFor("my customers") { texts(page).any { it.contains(latest["CustName"] as String) } }
        assertEquals("渠道获客明细", page.findView<Toolbar>()!!.title.toString())

        // Toolbar, tabs, count, then the list inside its refresh layout, one below the other.
        val (toolbar, tabs, count, refresh) = listOf(R.id.qm, R.id.bc, R.id.rc, R.id.Ae).map { page.findViewById<View>(it) }
        // The four ids are bound to toolbar, tabs, count and refresh by their position in the
        // list. Each view's bottom must not pass the next view's top, so any overlap fails.
        assertTrue(toolbar.bottom <= tabs.top && tabs.bottom <= count.top && count.bottom <= refresh.top)
        // The list found by R.id.ud must sit directly inside the view bound as refresh.
        assertSame(refresh, page.findViewById<View>(R.id.ud).parent)
        assertTrue((count as TextView).text.startsWith("累计获客"))
        // 更换客户等级 on that row: the server keeps the level picked. Each of the row's actions shows.
        val row = page.findViewById<RecyclerView>(R.id.ud).getChildAt(0)
        // All five action views must have a nonzero width, which a view left gone or never laid
        // out would not have.
        for (id in listOf(ViewIds.callPhone, ViewIds.addFollow, ViewIds.changeLevel, ViewIds.customerDetail, ViewIds.toReport))
            assertTrue(row.findViewById<View>(id).width > 0)
        row.findViewById<View>(ViewIds.changeLevel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        // Clicking position 3, the dialog's fourth entry, should store CustLevel D. Because latest
        // is the map read before the click, this passes only if the server updates that same
        // record object rather than swapping in a new one.
        waitFor("the new level") { (latest["CustomerIntention"] as Map<*, *>)["CustLevel"] == "D" }
        // The toolbar's 我的分享 opens my shares.
        click(page.findViewById<Toolbar>(R.id.qm).findText("我的分享")!!)
        // nextStartedActivity hands back the intent the menu tap started, so only its target class
        // is compared.
        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyListLeadsToShareTokeWhoseMenuOpensMyShares() {
        signInAs("1093") // an agent of this test's own: no customers yet
        val intent = Intent(RuntimeEnvironment.getApplication(), TokeActivity::class.java)
            .putExtra("FRAGMENT_ID", ViewIds.channelAcquisitionDetails)
        val activity = Robolectric.buildActivity(TokeActivity::class.java, intent).setup().visible().get()
        val page = activity.window.decorView
        // With zero customers the count text reads 累计获客0批, which marks the empty list as loaded.
        waitFor("the empty list") { page.findText("累计获客0批") != null }
        click(page.findText("暂无获客，去分享拓客")!!)
        // The link changes the toolbar title on this same page; the only intent taken from the
        // queue afterwards is the one the menu starts.
        waitFor("分享拓客") { page.findView<Toolbar>()?.title == "分享拓客" }
        click(page.findView<Toolbar>()!!.findText("我的分享")!!)
        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The last entry, 专题找房, is scrolled to; its 进入专题 shows and opens the topics.
        waitFor("进入专题") { page.findText("进入专题") != null }
        val enter = page.findText("进入专题")!!
        // With immediate set to true, requestRectangleOnScreen asks the scrolling ancestors to
        // bring the button's own bounds into view straight away. The next line then needs a
        // nonzero height and some part of the button on screen.
        enter.requestRectangleOnScreen(android.graphics.Rect(0, 0, enter.width, enter.height), true)
        assertTrue(enter.height > 0 && enter.getGlobalVisibleRect(android.graphics.Rect()))
        click(enter)
        // The topics page is told apart by the title it gets in ACTIVITY_TITLE, not by its class.
        assertEquals("专题找房", shadowOf(activity).nextStartedActivity.getStringExtra("ACTIVITY_TITLE"))
    }
}
