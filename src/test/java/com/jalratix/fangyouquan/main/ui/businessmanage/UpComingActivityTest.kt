package com.jalratix.fangyouquan.main.ui.businessmanage

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpComingActivityTest {

    private fun RecyclerView.shown(): List<String> { measure(0, 0); layout(0, 0, 1080, 6000); return texts(this) }
    private fun RecyclerView.row(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }

    /** 待审成交 opened on its 撤单中 tab, as a to-do of that kind opens it. */
    private fun cancellations(): UpComingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpComingActivity::class.java)
            .putExtra("ACTIVITY_TITLE", "待审成交").putExtra("FLOW_TYPE", "chedaning")
        return Robolectric.buildActivity(UpComingActivity::class.java, intent).setup().get()
    }

    @Test
    fun passACancellationToDo() {
        val server = signIn()
        // WfBillNo is compared with 3002L, so it is stored as a Long; the copy keeps every other
        // field of 3002.
        val bill = LinkedHashMap(server.list("todoBills").first { it["WfBillNo"] == 3002L })
        bill["WfBillNo"] = 3902L; bill["TransactionNumber"] = "JY3902"
        server.list("todoBills").add(bill)

        val activity = cancellations()
        val list = activity.binding.toolbarLayout.recyclerView
        // contains matches whole text entries, so JY3902 must be a text of its own.
        assertTrue(waitUntil { list.shown().contains("JY3902") })
        assertFalse(list.shown().contains("JY3001"))
        // The button is looked up within the JY3902 row, so the action applies to that bill and
        // not to the first row.
        click(list.row("JY3902").findViewById(ViewIds.btn_cheDan))
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(ViewIds.edit_text).setText("资料齐全")
        dialog.findViewById<View>(ViewIds.btn_sure).performClick()
        assertTrue(waitUntil { server.list("todoBills").toList().none { it["WfBillNo"] == 3902L } })
        // toString then toInt gives 1 whether AuditResult is stored as an Int or a Long.
        assertEquals(1, bill["AuditResult"].toString().toInt())
        assertTrue(waitUntil { !list.shown().contains("JY3902") })
    }

    @Test
    fun aRefreshShowsAToDosChangedRemark() {
        val server = signIn()
        val bill = LinkedHashMap(server.list("todoBills").first { it["WfBillNo"] == 3002L })
        bill["WfBillNo"] = 3903L; bill["BillNo"] = 3903L; bill["TransactionNumber"] = "JY3903"; bill["Remark"] = "待补充资料"
        server.list("todoBills").add(bill)
        // The finally removes the copy even when an assert fails, so 3903 is not left in the
        // backend's list.
        try {
            val activity = cancellations()
            val list = activity.binding.toolbarLayout.recyclerView
            val refresh = activity.binding.toolbarLayout.smartRefreshLayout
            assertTrue(waitUntil { list.shown().contains("待补充资料") && refresh.state == RefreshState.None })
            // The map is changed in place, so the next request, started by autoRefresh, returns
            // the new remark.
            bill["Remark"] = "资料已补齐"
            refresh.autoRefresh()
            assertTrue(waitUntil { list.shown().contains("资料已补齐") })
        } finally {
            server.list("todoBills").remove(bill)
        }
    }

    @Test
    fun theFilterPanelOpensFromItsIconAndNarrowsTheToDosByEstate() {
        signIn()
        val activity = cancellations()
        val list = activity.binding.toolbarLayout.recyclerView
        // each 确定 starts a refresh, which the layout takes only once the one before has ended
        val settled = { activity.binding.toolbarLayout.smartRefreshLayout.state == RefreshState.None }
        assertTrue(waitUntil { list.shown().contains("JY3002") && settled() })
        // the panel's icon shows once the tabs are there, and opens the labelled inputs
        val panel = activity.binding.headerLayout
        assertTrue(waitUntil { panel.iconImage.isShown && panel.iconImage.width > 0 })
        click(panel.iconImage)
        // width > 0 is checked as well as isShown, because a view can be visible before it has
        // been laid out.
        assertTrue(waitUntil { panel.emailInput.isShown && panel.emailInput.width > 0 })
        assertEquals("楼盘名称", panel.emailInput.hint.toString())
        assertEquals(listOf("重置", "确定"), listOf(panel.secondaryButton.text.toString(), panel.primaryButton.text.toString()))
        panel.emailInput.setText("滨江")
        click(panel.primaryButton)
        // 滨江 filters JY3002 out, and waiting for settled lets the next 确定 start its own refresh.
        assertTrue(waitUntil { !list.shown().contains("JY3002") && settled() })
        // 重置 then 确定 reloads the list without the estate filter, so JY3002 must come back.
        click(panel.secondaryButton)
        click(panel.primaryButton)
        assertTrue(waitUntil { list.shown().contains("JY3002") })
    }

}
