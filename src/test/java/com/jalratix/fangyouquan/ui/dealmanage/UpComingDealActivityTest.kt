package com.jalratix.fangyouquan.ui.dealmanage

import android.content.Intent
import android.view.View
import android.widget.EditText
import backend.Json
import com.google.android.material.tabs.TabLayout
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs: the deal to-dos by the server's tabs; passing an abandonment (弃购), rejecting a cancellation (撤单) with a reason. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UpComingDealActivityTest {
    /** The screen on tab [tab], showing an own copy (number [no], with the [extra] values) of the first [flow] to-do, which it returns. */
    private fun open(flow: String, no: Int, tab: Int, vararg extra: Pair<String, Any>): Pair<UpComingDealActivity, Json> {
        val server = signedIn()
        val bill = LinkedHashMap(server.list("todoBills").first { it["FlowType"] == flow })
            .apply { put("WfBillNo", no); put("BillNo", no); put("TransactionNumber", "JY$no"); putAll(extra) }
        server.list("todoBills").add(bill)
        val intent = Intent(RuntimeEnvironment.getApplication(), UpComingDealActivity::class.java).putExtra("DISPLAY_NAME", "待审成交")
        val activity = Robolectric.buildActivity(UpComingDealActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // An autoRefresh (a tab, a done audit) is ignored until the layout has settled from the last refresh (state None).
        assertTrue(waitUntil { tabs.tabCount > tab && refresh.state == RefreshState.None })
        tabs.getTabAt(tab)!!.select()
        waitOrFail("the to-do JY$no", 100, { texts(root) }) { root.findText("JY$no") != null && refresh.state == RefreshState.None }
        return activity to bill
    }

    @Test
    fun passesAnAbandonment() {
        val (activity, bill) = open("QiGou", 3916, 2)
        val root = activity.window.decorView
        click((root.findText("JY3916")!!.parent as View).findViewById(R.id.btn_qigou))
        assertTrue(waitUntil { backend.TestBackend.server.list("todoBills").toList().none { it === bill } })
        assertTrue(waitUntil { root.findText("JY3916") == null })
    }

    @Test
    fun listsAToDoWhoseReceiptsHaveCents() {
        val (_, bill) = open("QiGou", 3936, 2, "Receipts" to 12.5)
        // Off the list again, so the other cases' to-dos stay in view.
        backend.TestBackend.server.list("todoBills").remove(bill)
    }

    @Test
    fun rejectsACancellationWithAReason() {
        val (activity, bill) = open("BoHui", 3926, 1)
        click((activity.window.decorView.findText("JY3926")!!.parent as View).findViewById(R.id.btn_chedan_reject))
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text).setText("客户未签字")
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(waitUntil { bill["AuditResult"] != null })
        assertEquals(2, (bill["AuditResult"] as Number).toInt())
        assertEquals("客户未签字", bill["Remark"])
    }
}
