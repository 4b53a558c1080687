/*
 * Tests the project customer list and the home customer screen, signed in as seed user 2001, who
 * looks after one local project and one other-city project. Each list test first runs the home
 * start until the stored ReportLookPermission pref is 1, then opens ProjectCustomerActivity.
 * Helpers add reports straight to the backend and find the row that shows a given text. The tests
 * check that only local reports are listed, that copying fills the clipboard, and that the phone
 * filter narrows the list.
 */
package com.jalratix.fangyouquan.main.ui.customer

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.getPref
import org.robolectric.shadows.ShadowDialog
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.projectcustomer.HomeCustomerActivity
import com.jalratix.fangyouquan.main.ui.projectcustomer.ProjectCustomerActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProjectCustomerActivityTest {
    @Test
    fun theLocalProjectsCustomersAreListedNotOtherCitiesOnes() {
        // 李娜 (2001) looks after 滨江花园 (local) and 星河湾 (other city); 张伟 reported a customer to each.
        val server = customerServer("2001")
        val app = RuntimeEnvironment.getApplication()
        // The pref is read with -1 as its default, so the wait holds until the home start has
        // actually written 1.
        startHome("her report look permission (local projects)") { getPref(app, "ReportLookPermission", -1) == 1 }
        val intent = Intent(app, ProjectCustomerActivity::class.java).putExtra("MSG_FYQ_STATUS", 99)
        val activity = Robolectric.buildActivity(ProjectCustomerActivity::class.java, intent).setup().get()
        val page = activity.window.decorView

        // The reports on 滨江花园 (rule 101; other tests add theirs) are listed; 星河湾's are not.
        val local = server.list("reports").filter { it["RuleId"].toString().removeSuffix(".0") == "101" }.map { it["CustName"] as String }
        // Passes once any text contains any of these names; the list need not show all of them.
        waitFor("the project's customers") { texts(page).any { t -> local.any { t.contains(it) } } }
        // Checked only after a local report is shown, so the list has loaded before the absence is
        // asserted.
        assertFalse(texts(page).any { it.contains("星河湾") })
    }

    /** 李娜's project customers (local projects), once [shown] is listed. */
    private fun projectCustomers(shown: String): ProjectCustomerActivity {
        val app = RuntimeEnvironment.getApplication()
        startHome("her report look permission (local projects)") { getPref(app, "ReportLookPermission", -1) == 1 }
        val intent = Intent(app, ProjectCustomerActivity::class.java).putExtra("MSG_FYQ_STATUS", 99)
        val activity = Robolectric.buildActivity(ProjectCustomerActivity::class.java, intent).setup().get()
        // A later autoRefresh (the phone filter's 搜索) is ignored until the first refresh has settled (state None).
        waitFor(shown) { texts(activity.window.decorView).any { it.contains(shown) } &&
            activity.binding.includedSearch.smartRefreshLayout.state == RefreshState.None }
        return activity
    }

    /** A report on 滨江花园 (李娜 looks after it) of customer [name] ([mobile]) by the agent [agent] ([agentMobile]), changed
     *  last (the list puts the latest changed first). */
    private fun addReport(server: backend.BackendServer, id: String, name: String, mobile: String, agent: String, agentMobile: String) =
        server.list("reports").add(linkedMapOf("ReferralId" to id, "RuleId" to 101, "EstateExtName" to "滨江花园", "CustName" to name,
            "ContactNumber" to mobile.replaceRange(3, 7, "****"), "ContactNumberValue" to mobile, "EmpName" to agent, "Mobile" to agentMobile,
            "IsShowAllPhoneNumber" to true, "FYQStatus" to 10, "FYQStatusStr" to "报备中",
            "ModDate" to linkedMapOf("TimeStamp" to System.currentTimeMillis(), "TimeText" to "2026-01-10 10:00")))

    /** The list's row that shows [text]. */
    private fun row(activity: ProjectCustomerActivity, text: String): View {
        val list: RecyclerView = activity.binding.includedSearch.recyclerView
        // Only rows currently laid out are searched; first throws NoSuchElementException when none
        // holds text, which fails the test.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }
    }

    @Test
    fun aRowsCopyButtonCopiesTheReportsText() {
        val server = customerServer("2001")
        // addReport masks the number with replaceRange(3, 7), which swaps indexes 3 to 6 for
        // asterisks: 13700000067 becomes 137****0067.
        addReport(server, "RPC2", "复制客户", "13700000067", "张伟", "13800000001")
        val activity = projectCustomers("复制客户")

        // The copy button is looked up inside that row only, so another row's button cannot be
        // clicked.
        click(row(activity, "复制客户").findText("复制")!!)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // Polled because the copy may land after the click; only the start is checked: the project
        // line, a newline, then the customer line.
        waitFor("the report's text copied") { clipboard.primaryClip?.getItemAt(0)?.text?.startsWith("报备项目：滨江花园\n客户：复制客户") == true }
        // The row tells it was copied.
        waitFor("the copy note") { texts(row(activity, "复制客户")).any { it.endsWith("已复制)") } }
    }

    @Test
    fun theToolbarsPhoneFilterNarrowsTheListToTheStaffsReports() {
        val server = customerServer("2001")
        // A report on 滨江花园 by another agent (13911112222).
        addReport(server, "RPC1", "号码乙", "13700000065", "周强", "13911112222")
        val activity = projectCustomers("号码乙")
        val listed = activity.binding.includedSearch.recyclerView.adapter as report.ui.ReportAdapter
        // The adapter holds other reports before filtering, so the later single-name check shows
        // that the filter narrowed the list.
        assertTrue(listed.items.any { it.custName != "号码乙" }) // 陈先生 and the other reports on 滨江花园

        click(activity.binding.toolbar.findText("搜索")!!)
        val dialog = ShadowDialog.getLatestDialog()
        waitFor("the phone filter") { dialog.isShowing }
        dialog.findViewById<android.widget.EditText>(com.jalratix.fangyouquan.R.id.edit_staff_mobile).setText("13911112222")
        click(dialog.findViewById(com.jalratix.fangyouquan.R.id.btn_search))
        // Compares the whole name list, so any row left over from before the search fails it.
        waitFor("the staff's reports") { listed.items.map { it.custName } == listOf("号码乙") }
    }

    @Test
    fun theHomeCustomerScreenListsTheLocalProjectsILookAfter() {
        customerServer("2001")
        val activity = Robolectric.buildActivity(HomeCustomerActivity::class.java).setup().get()
        val page = activity.window.decorView
        // The list's contains needs a text equal to the project name, not one that merely includes
        // it.
        waitFor("my projects") { texts(page).contains("滨江花园") }
        assertFalse(texts(page).contains("星河湾"))
    }
}
