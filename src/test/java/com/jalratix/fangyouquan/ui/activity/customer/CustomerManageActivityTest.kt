package com.jalratix.fangyouquan.ui.activity.customer

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.service.pickCityLogInAndStartAgain
import com.jalratix.widget.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs: find a customer's report by name in 客户管理, then judge it (有效报备) from its row. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomerManageActivityTest {
    @Test
    fun findsTheCustomersReportAndJudgesIt() {
        // The seed's second user (李娜) logs in; she judges the reports on rules 101 and 102, not on 103.
        val server = pickCityLogInAndStartAgain("广州", "13900000002", "store8888")
        // Copies of a seed report on rule 101 (every field the other report screens read), as this test's customer.
        fun report(id: String, phone: String, rule: Long) = LinkedHashMap(server.list("reports").first()).apply { putAll(mapOf("ReferralId" to id,
            "CustName" to "冯管理", "ContactNumber" to "137****$phone", "ContactNumberValue" to "1370000$phone", "EmpId" to "C16", "FYQStatus" to 10L, "RuleId" to rule)) }
        val report = report("R16C", "1616", 101L)
        server.list("reports") += listOf(report, report("R16D", "1617", 103L))
        val activity = Robolectric.buildActivity(CustomerManageActivity::class.java).setup().get()
        val root = activity.window.decorView
        val list = activity.findViewById<SwipeRecyclerView>(R.id.swipeRecyclerView)
        assertTrue("list loads", waitUntil { activity.findViewById<View>(R.id.rv_drop).visibility == View.VISIBLE && !list.isRefreshing })
        val search = activity.findViewById<View>(R.id.msv_search).findView<EditText>()!!
        search.setText("冯管理")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("found by name", waitUntil { texts(root).any { it.startsWith("冯管理 137****1616") } })
        assertTrue("only that customer", texts(list).none { it.contains("****") && !it.startsWith("冯管理") })
        assertTrue("not the report on a rule she does not judge", texts(list).none { it.startsWith("冯管理 137****1617") })
        click(activity.findViewById(R.id.btn_report))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("judged", waitUntil { (report["FYQStatus"] as Number).toInt() == 11 })
        assertEquals("its status name goes with it", "有效报备", report["FYQStatusStr"])
        assertEquals("judged by the signed-in user", "2001", report["DoEmpId"])
    }
}
