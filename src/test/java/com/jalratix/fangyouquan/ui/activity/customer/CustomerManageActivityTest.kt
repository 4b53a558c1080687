package com.jalratix.fangyouquan.ui.activity.customer

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.logOut
import com.jalratix.fangyouquan.main.ui.pickCity
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.service.pickCityAndLogIn
import com.jalratix.widget.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs: find a customer's report by its full mobile or by name in 客户管理 (搜索 on its title bar), then judge it (有效报备) from its row. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomerManageActivityTest {
    @Test
    fun findsTheCustomersReportAndJudgesIt() {
        // The seed's second user (李娜) logs in on a first start; she judges the reports on rules 101 and 102, not on 104.
        val server = pickCityAndLogIn("广州", "13900000002", "store8888")
        // Copies of a seed report on rule 101 (every field the other report screens read), as this test's customer.
        fun report(id: String, phone: String, rule: Long) = LinkedHashMap(server.list("reports").first()).apply { putAll(mapOf("ReferralId" to id,
            "CustName" to "冯管理", "ContactNumber" to "137****$phone", "ContactNumberValue" to "1370000$phone", "EmpId" to "C16", "FYQStatus" to 10L, "RuleId" to rule)) }
        val report = report("R16C", "1616", 101L)
        val his = report("R16E", "1618", 116L)
        server.list("reports") += listOf(report, report("R16D", "1617", 104L), his)
        // 张伟 looks after this test's rule 116 (and the seed's 103, which has no report here).
        val looker = linkedMapOf<String, Any?>("EmpId" to "1001", "RuleId" to 116L, "LookerRuleType" to 1L)
        server.list("ruleLookers") += looker
        // Finds the customer's report by [query] (its full mobile or name) and judges it 有效报备, in the same session as the login.
        fun judge(row: String, judged: Map<String, Any?>, query: String) {
            val activity = Robolectric.buildActivity(CustomerManageActivity::class.java).setup().get()
            val root = activity.window.decorView
            val list = activity.findViewById<SwipeRecyclerView>(R.id.swipeRecyclerView)
            assertTrue("list loads", waitUntil { activity.findViewById<View>(R.id.rv_drop).visibility == View.VISIBLE && !list.isRefreshing })
            val search = activity.findViewById<View>(R.id.msv_search).findView<EditText>()!!
            // 搜索 on the title bar opens the screen's search box.
            click(root.findText("搜索")!!)
            assertTrue("搜索 on the bar opens the search", search.hasFocus())
            search.setText(query)
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertTrue("found by $query", waitUntil { !list.isRefreshing && texts(root).any { it.startsWith(row) } })
            assertTrue("only that report: the user judges its rule, not the others'", texts(list).none { it.contains("****") && !it.startsWith(row) })
            click(activity.findViewById(R.id.btn_report))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue("judged", waitUntil { (judged["FYQStatus"] as Number).toInt() == 11 })
        }
        try {
            judge("冯管理 137****1616", report, "13700001616")
            assertEquals("its status name goes with it", "有效报备", report["FYQStatusStr"])
            assertEquals("judged by the signed-in user", "2001", report["DoEmpId"])
            // 李娜 logs out (退出登录 clears the city too); 张伟 picks it and logs in next on the same phone, the app still
            // running: his judgement carries his id.
            logOut()
            pickCity("广州")
            logIn("13800000001", "abc123456")
            judge("冯管理 137****1618", his, "冯管理")
            assertEquals("judged by the user signed in now", "1001", his["DoEmpId"])
        } finally {
            server.list("ruleLookers") -= looker
        }
    }
}
