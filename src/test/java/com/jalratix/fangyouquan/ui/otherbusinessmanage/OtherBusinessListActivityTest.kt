/*
 * Tests the other-business list screen, whose tabs come from the server's dealMenus entry
 * QiTaManager/List. Its rows are filtered per tab and paged by ten through a SmartRefreshLayout.
 * The first case switches tabs, then opens a record's detail page and its attachments. The second
 * case removes the tab entry to check that a failed tab request still ends the refresh. The third
 * case loads page two, then pulls and expects only page one. The last two cases change the shared
 * server data and restore it in a finally block.
 */
package com.jalratix.fangyouquan.ui.otherbusinessmanage

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.ui.WebViewActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.AttachmentPreviewActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs: other-business records by the server's tabs (收款 / 付款); a record opens its detail page and its attachments. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OtherBusinessListActivityTest {
    @Test
    fun recordsByTabAndDetail() {
        val server = signedIn()
        // QT5916 is a copy of QT5002, so it belongs to the same second tab; it gets its own
        // numbers, status 3, and one contract attachment served by the test server.
        server.list("otherBills").add(LinkedHashMap(server.list("otherBills").first { it["TransactionNumber"] == "QT5002" }).apply {
            put("ServiceBillNo", 5916); put("BillNo", 5916); put("TransactionNumber", "QT5916"); put("Status", 3)
            put("FileRelations", listOf(linkedMapOf("FileTypeName" to "合同", "FileExtension" to ".jpg", "FileUrl" to server.url + "files/c.jpg")))
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherBusinessListActivity::class.java)
            .putExtra("DISPLAY_NAME", "其他业务记录")
        val activity = Robolectric.buildActivity(OtherBusinessListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // A tab's autoRefresh is ignored until the layout has settled from the last refresh (state None).
        assertTrue(waitUntil { root.findText("QT5001") != null && refresh.state == RefreshState.None })
        assertNull(root.findText("QT5002"))

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tab order comes from the server; the rest of the case needs index 1 to be 付款.
        assertEquals("付款", tabs.getTabAt(1)!!.text.toString())
        tabs.getTabAt(1)!!.select()
        assertTrue(waitUntil { root.findText("QT5002") != null && root.findText("QT5001") == null })

        // The row's tap target is the parent of its transaction-number text.
        click(root.findText("QT5002")!!.parent as android.view.View)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        // The detail opens in the web view screen at the server URL plus other/5002, the number of
        // QT5002.
        assertEquals(server.url + "other/5002", next.getStringExtra("WEB_URL"))

        // A record's attachments open in the attachment viewer, grouped by file type (QT5916, the tab's last row, scrolled to).
        activity.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        assertTrue(waitUntil { root.findText("QT5916") != null })
        // Within QT5916's row, the browse-attachments view is the tap target.
        click((root.findText("QT5916")!!.parent as android.view.View).findViewById(R.id.tv_browse_attach))
        // The viewer is built from the intent the tap started, so it gets exactly the extras the
        // list put on it.
        val viewer = Robolectric.buildActivity(AttachmentPreviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The attachment's file type name, 合同, shows as a group in the viewer.
        assertTrue(waitUntil { viewer.window.decorView.findText("合同") != null })
    }

    @Test
    fun aFailedTabRequestEndsTheRefresh() {
        val server = signedIn()
        // dealMenus is shared server state, so removing the entry affects every later test until
        // the finally block puts it back.
        val menus = server.data["dealMenus"] as backend.Json
        val tabs = menus.remove("QiTaManager/List")
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), OtherBusinessListActivity::class.java)
                .putExtra("DISPLAY_NAME", "其他业务记录")
            val activity = Robolectric.buildActivity(OtherBusinessListActivity::class.java, intent).setup().get()
            val refresh = activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            // Waiting for the refresh to start first keeps the next wait from passing before the
            // refresh began.
            assertTrue("refresh started", waitUntil { refresh.state != RefreshState.None })
            // The server has no tabs for the screen: the refresh ends, so a pull can ask again.
            assertTrue("refresh ended", waitUntil { refresh.state == RefreshState.None })
        } finally {
            menus["QiTaManager/List"] = tabs
        }
    }

    @Test
    fun aPullAfterALaterPageReloadsTheFirstPage() {
        val server = signedIn()
        // Ten more records of the first tab (收款), so it has two pages of ten.
        val first = server.list("otherBills").first { it["TransactionNumber"] == "QT5001" }
        // Ten copies of QT5001, numbered 5921 to 5930; with QT5001 the first tab holds eleven
        // rows, so page two has one.
        val more = (5921..5930).map { LinkedHashMap(first).apply { put("ServiceBillNo", it); put("BillNo", it); put("TransactionNumber", "QT$it") } }
        server.list("otherBills").addAll(more)
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), OtherBusinessListActivity::class.java)
                .putExtra("DISPLAY_NAME", "其他业务记录")
            val activity = Robolectric.buildActivity(OtherBusinessListActivity::class.java, intent).setup().get()
            val refresh = activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            val rows = activity.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView).adapter!!
            assertTrue(waitUntil { rows.itemCount == 10 && refresh.state == RefreshState.None })
            // Loads page two, which adds its one row to the ten already shown.
            refresh.autoLoadMore()
            assertTrue("second page", waitUntil { rows.itemCount == 11 && refresh.state == RefreshState.None })
            // A pull shows the first page again, in place of the list.
            refresh.autoRefresh()
            assertTrue("refresh started", waitUntil { refresh.state != RefreshState.None })
            assertTrue("refresh ended", waitUntil { refresh.state == RefreshState.None })
            // Ten rows means page one replaced both pages rather than being added to them.
            assertEquals(10, rows.itemCount)
        } finally {
            // Rows are removed by identity, so only the ten copies go, even though they equal each
            // other apart from their numbers.
            server.list("otherBills").removeIf { row -> more.any { it === row } }
        }
    }
}
