/*
 * Drives the customer list screen, CustomerListActivity with its CustomerFragment, under
 * Robolectric against the customers and reports that customerServer or startBackend serve. Most
 * tests add records to the server's lists first and then open the screen. They wait until the
 * customer tab shows the agent's latest customer and the refresh has settled. Only then do they
 * pick a status tab (tabLayout1) or a filter tab (tabLayout2), whose popup list is read through
 * filterPopup. The row helper finds a laid-out row by its text. The tests read started intents and
 * shown dialogs to check each button's effect.
 */
package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.texts
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.message.CustomerListActivity
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import com.jalratix.fangyouquan.main.ui.report.pickEstate
import com.jalratix.fangyouquan.main.ui.report.submitReport
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.AlertDialog
import android.content.Intent
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import report.list.ReportListAdapter
import com.jalratix.fangyouquan.main.widget.ReportFileDialog
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerCreateAndEditActivity
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import com.scwang.smart.refresh.layout.constant.RefreshState

@RunWith(RobolectricTestRunner::class)
class CustomerListTest {
    /**
     * Searches depth-first and returns the first SearchView in the tree, or null when there is
     * none.
     */
    private fun searchView(view: View): SearchView? = when (view) {
        is SearchView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchView(view.getChildAt(it)) }
        else -> null
    }

    /** The list's last refresh has ended: the layout drops a refresh (a tab, filter or search) asked for before. */
    private fun CustomerFragment.settled() = bindingOf.includedBinding.smartRefreshLayout.state == RefreshState.None

    @Test
    fun theListShowsMyCustomersAndTheSearchFiltersThem() {
        val server = customerServer()
        // startHome runs before the list opens because the status tabs checked below come from
        // settings the home stored.
        startHome()
        val activity = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        val page = activity.window.decorView
        // The list is hosted by the activity's first CustomerFragment.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first()

        // Newest first: my latest customer (other tests add theirs) leads; another agent's (周先生) is not listed.
        val latest = server.list("customers").last { it["EmpId"] == "1001" }["CustName"] as String
        // The wait requires both the name and a settled refresh, so the search below is not
        // dropped.
        waitFor("my customers") { texts(page).any { it.contains(latest) } && fragment.settled() }
        assertFalse(texts(page).any { it.contains("周先生") })
        // The status tabs come from the search settings the home stored.
        assertTrue(texts(page).containsAll(listOf("客户", "报备", "到访", "认购", "无效")))

        // Submitting the query (true) runs the search straight away.
        searchView(page)!!.setQuery("陈先生", true)
        waitFor("the search") { texts(page).none { it.contains("刘女士") } && texts(page).any { it.contains("陈先生") } }
    }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }

    @Test
    fun theStatusSubFilterNarrowsTheReportTab() {
        val server = customerServer()
        startHome()
        // Two reports are added in this order: 筛选乙 with status 11 (有效报备) and 筛选甲 with status 10
        // (报备中). Both have the same TimeText, and 筛选甲, added last, is expected first.
        for ((name, status) in listOf("筛选乙" to 11, "筛选甲" to 10)) server.list("reports").add(linkedMapOf("ReferralId" to "RF$name",
            "RuleId" to 101, "EstateExtName" to "滨江花园", "CustName" to name, "ContactNumber" to "137****0088", "ContactNumberValue" to "13700000088",
            "EmpId" to "1001", "EmpName" to "张伟", "IsShowAllPhoneNumber" to true, "FYQStatus" to status, "FYQStatusStr" to if (status == 10) "报备中" else "有效报备",
            "ModDate" to linkedMapOf("TimeStamp" to System.currentTimeMillis(), "TimeText" to "2026-01-10 10:00")))
        // The screen is opened only after both reports are on the server, so its first load of the
        // report tab includes them.
        val activity = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        val page = activity.window.decorView
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first()

        // The customer tab's list first, its refresh ended (a tab picked before would not reload).
        val latest = server.list("customers").last { it["EmpId"] == "1001" }["CustName"] as String
        // All three must hold before tab 1 is picked; a tab picked before the refresh ends would
        // not reload.
        waitFor("the customer tab") { fragment.bindingOf.tabLayout1.selectedTabPosition == 0 && texts(page).any { it.contains(latest) } && fragment.settled() }
        fragment.bindingOf.tabLayout1.getTabAt(1)!!.select() // 报备
        // Newest first: 筛选甲 (报备中) leads the tab.
        waitFor("the reports") { texts(page).any { it.contains("筛选甲") } && fragment.settled() }
        // 状态选择 → 有效报备: only the valid reports stay.
        fragment.bindingOf.tabLayout2.getTabAt(0)!!.select()
        // The status choices are read from the popup's own RecyclerView, not from the page.
        val choices = fragment.filterPopup.contentView.findView<RecyclerView>()!!
        // The popup lists exactly three status choices before one is picked.
        waitFor("the status choices") { choices.childCount == 3 }
        row(choices, "有效报备").performClick()
        // With 有效报备 picked, the status 10 report must go while the status 11 one stays.
        waitFor("the filtered reports") { texts(page).none { it.contains("筛选甲") } && texts(page).any { it.contains("筛选乙") } }
    }

    @Test
    fun theSubscriptionInvalidAndSettledRowsShowTheirButtons() {
        // 李娜 logs in (a store's agent: the docker button is hers to use)
        val server = startBackend(cityChosen = true)
        logIn("13900000002", "store8888")
        startHome()
        // 按钮甲 is being subscribed, with company dockers, a chat account and both reviews open; 按钮乙's report
        // lapsed (each as the seed report R20001, made hers for another customer).
        for ((name, status, text) in listOf(Triple("按钮甲", 31, "认购中"), Triple("按钮乙", 70, "无效报备")))
            // Each row is a shallow LinkedHashMap copy of the seed report R20001 with fields
            // replaced. The nested lists and maps it does not replace are shared with the seed.
            // CustomerId and CustomerCode are set to null, and EmpId is set to 2001 so the rows
            // belong to the signed-in agent.
            server.list("reports").add(LinkedHashMap(server.list("reports").single { it["ReferralId"] == "R20001" }).apply { putAll(mapOf("ReferralId" to "RB$name",
                "EmpId" to "2001", "CustName" to name, "ContactNumberValue" to "13700000033", "CustomerId" to null, "CustomerCode" to null, "FYQStatus" to status,
                "FYQStatusStr" to text, "CompanyDockers" to listOf(mapOf("EmpId" to "1001", "EmpName" to "张伟")), "Accid" to "emp3001",
                "IsShowChannelEvaluation" to true, "IsShowReportEvaluation" to true)) })
        val activity = Robolectric.buildActivity(CustomerListActivity::class.java).setup().visible().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first()
        // The wait uses agent 2001's latest customer, because this test signs in as a different
        // agent.
        val latest = server.list("customers").last { it["EmpId"] == "2001" }["CustName"] as String
        waitFor("her customers") { fragment.bindingOf.tabLayout1.selectedTabPosition == 0 && texts(activity.window.decorView).any { it.contains(latest) } && fragment.settled() }
        val list = fragment.bindingOf.includedBinding.recyclerView
        // shows scans only laid-out rows and returns false instead of throwing when the text is
        // absent.
        fun shows(text: String) = (0 until list.childCount).any { texts(list.getChildAt(it)).any { t -> t.contains(text) } }
        // Tab 3 is 认购; 按钮甲 has status 31 (认购中).
        fragment.bindingOf.tabLayout1.getTabAt(3)!!.select() // 认购
        waitFor("the subscription") { shows("按钮甲") && fragment.settled() }
        // its chat, docker and review buttons have a picture, so they can be tapped
        for (id in listOf(ViewIds.imgIm, ViewIds.imgChannel, ViewIds.imgChannelComment, ViewIds.imgResidencyComment))
            // The four buttons must be shown with a nonzero size on the subscription row.
            assertTrue(row(list, "按钮甲").findViewById<View>(id).let { it.isShown && it.width > 0 && it.height > 0 })
        // Tab 4 is 无效; 按钮乙 has status 70.
        fragment.bindingOf.tabLayout1.getTabAt(4)!!.select() // 无效
        waitFor("the lapsed report") { shows("按钮乙") && fragment.settled() }
        assertTrue(row(list, "按钮乙").findText("报备已失效")!!.isShown)
        // the list's callback opens the customer for the row's button
        click(row(list, "按钮乙").findText("查看客户")!!)
        // 查看客户 starts CustomerDetailActivity; the intent is taken off the queue here.
        assertEquals(CustomerDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.bindingOf.tabLayout1.getTabAt(5)!!.select() // 结佣: the seed's settled report of 周先生
        waitFor("the settled report") { shows("周先生") }
        // Each of the four buttons on 周先生's settled row is clicked in turn. Every click's intent
        // is consumed by the assertion that follows it, so each check reads the intent from its
        // own click.
        for (id in listOf(ViewIds.imgIm, ViewIds.imgChannel, ViewIds.imgChannelComment, ViewIds.imgResidencyComment)) {
            val button = row(list, "周先生").findViewById<android.widget.ImageView>(id)
            assertTrue(button.isShown && button.width > 0 && button.height > 0 && button.drawable != null)
            click(button) // the list's callback opens the row's customer
            // All four buttons must open the same customer, C2001.
            assertEquals("C2001", shadowOf(activity).nextStartedActivity.getStringExtra("customer_id"))
        }
    }

    @Test
    fun aRowsReportButtonOpensTheReportFormAndItsDeleteButtonDeletesTheCustomer() {
        val server = customerServer()
        startHome()
        // addCustomer returns the map it added, which the deletion check below looks for.
        val customer = addCustomer(server, "CDEL1", "待删客户", "13700000077")
        val activity = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first().bindingOf.includedBinding.recyclerView

        // Waits until a laid-out row shows the new customer.
        waitFor("the new customer") { (0 until list.childCount).any { texts(list.getChildAt(it)).any { t -> t.contains("待删客户") } } }
        click(row(list, "待删客户").findText("去报备")!!)
        val report = shadowOf(activity).nextStartedActivity
        // 去报备 starts ReportActivity; only the class is checked.
        assertEquals(ReportActivity::class.java.name, report.component!!.className)

        click(row(list, "待删客户").findText("删除")!!)
        // Among the shown dialogs, the last AlertDialog whose message names 待删客户 is the
        // confirmation; dialogs left from earlier taps are skipped by the message check.
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { shadowOf(it).message.toString().contains("待删客户") }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Membership uses map equality, so the record must leave the server's list and not merely
        // change.
        waitFor("the deletion") { customer !in server.list("customers") }
    }

    /** The list screen, once its customer tab shows my latest customer. */
    /** A customer of 张伟's entered by hand, added to the stand-in under [id]. */
    private fun addCustomer(server: backend.BackendServer, id: String, name: String, mobile: String) =
        linkedMapOf<String, Any?>("CustomerId" to id, "CustomerCode" to id, "EmpId" to "1001", "CustName" to name,
            "Mobile" to mobile, "MobileCode" to "+86", "ChannelName" to "自行录入", "Tags" to ArrayList<Any?>(),
            "CreateTime" to "2026-01-09 09:00", "CustomerIntention" to linkedMapOf<String, Any?>()).also { server.list("customers").add(it) }

    /**
     * Opens the list visible and returns it once tab 0 is selected, the latest customer of agent
     * 1001 is shown and the refresh has settled. Tests that add customers must add them before
     * calling this.
     */
    private fun customerList(server: backend.BackendServer): Pair<CustomerListActivity, CustomerFragment> {
        val activity = Robolectric.buildActivity(CustomerListActivity::class.java).setup().visible().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first()
        val latest = server.list("customers").last { it["EmpId"] == "1001" }["CustName"] as String
        waitFor("the customer tab") { fragment.bindingOf.tabLayout1.selectedTabPosition == 0 && texts(activity.window.decorView).any { it.contains(latest) } && fragment.settled() }
        return activity to fragment
    }

    @Test
    fun theListStacksItsBarsAndItsAddButtonOpensTheNewCustomerForm() {
        val server = customerServer()
        startHome()
        val (activity, fragment) = customerList(server)
        val b = fragment.bindingOf
        // Toolbar, status tabs, filter tabs, then the list, each below the one before.
        assertTrue(b.appBarLayout.bottom <= b.tabLayout1.top && b.tabLayout1.bottom <= b.tabLayout2.top &&
            b.tabLayout2.bottom <= b.includedBinding.root.top)
        // The toolbar menu must hold exactly these three titles in this order.
        assertEquals(listOf("通讯录导入", "MO对接", "搜索"), (0 until b.toolbar.menu.size()).map { b.toolbar.menu.getItem(it).title.toString() })
        // The add button is laid out (nonzero width) and carries the 新增客户 label.
        assertTrue(b.frameLayout.width > 0 && b.frameLayout.findText("新增客户") != null)
        click(b.frameLayout)
        assertEquals(CustomerCreateAndEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStatusChoiceCustomerListsAllCustomersAgain() {
        val server = customerServer()
        startHome()
        // The customer is added with no report, so the 报备 choice should leave it out.
        addCustomer(server, "CSTAT1", "未报客户", "13700000055")
        val (activity, fragment) = customerList(server)
        val page = activity.window.decorView
        // Opens the status choices from filter tab 0 and picks the row with the given text once
        // the popup lists it.
        fun choose(text: String) {
            fragment.bindingOf.tabLayout2.getTabAt(0)!!.select()
            val choices = fragment.filterPopup.contentView.findView<RecyclerView>()!!
            waitFor("the status choices") { (0 until choices.childCount).any { texts(choices.getChildAt(it)).contains(text) } }
            row(choices, text).performClick() // (the tab stays picked: picking it again opens the choices again)
        }
        // 报备 leaves out the customer with no report; 客户 brings every customer back.
        choose("报备")
        // Waiting for the refresh to settle here keeps the second choice from being dropped.
        waitFor("the reported customers") { texts(page).none { it.contains("未报客户") } && fragment.settled() }
        choose("客户")
        // 客户 must bring back the customer with no report.
        waitFor("every customer") { texts(page).any { it.contains("未报客户") } }
    }

    @Test
    fun theSortFilterOrdersTheVisitTabByUploadTime() {
        val server = customerServer()
        startHome()
        // 排序乙 has an upload time of 01-05 and 排序甲 01-01. 排序甲 is added last, so it leads the
        // default order, while 排序乙 has the later upload and leads the upload order.
        for ((name, time) in listOf("排序乙" to "2026-01-05 10:00", "排序甲" to "2026-01-01 10:00")) server.list("reports").add(linkedMapOf("ReferralId" to "RS$name",
            "RuleId" to 101, "EstateExtName" to "滨江花园", "CustName" to name, "ContactNumber" to "137****0044", "ContactNumberValue" to "13700000044",
            "EmpId" to "1001", "EmpName" to "张伟", "IsShowAllPhoneNumber" to true, "FYQStatus" to 1, "FYQStatusStr" to "有效到访",
            "FileRelations" to listOf(linkedMapOf("Id" to 1, "FileTypeName" to "到访照片", "Files" to listOf(linkedMapOf("FileId" to "F$name", "FileUrl" to "", "UpdateTime" to time))))))
        val (activity, fragment) = customerList(server)
        val list = fragment.bindingOf.includedBinding.recyclerView
        // Reads names from the adapter, not the laid-out rows, so off-screen items count too.
        // Names are filtered by the 排序 prefix, which leaves out any seeded report.
        fun order() = (list.adapter as ReportListAdapter).let { a -> (0 until a.itemCount).mapNotNull { a.getReportData(it)?.custName }.filter { it.startsWith("排序") } }
        fragment.bindingOf.tabLayout1.getTabAt(2)!!.select() // 到访
        // Newest first: 排序甲 leads.
        waitFor("the visits") { order() == listOf("排序甲", "排序乙") && fragment.settled() }
        fragment.bindingOf.tabLayout2.getTabAt(0)!!.select() // 排序方式
        val choices = fragment.filterPopup.contentView.findView<RecyclerView>()!!
        // The sort popup lists four choices.
        waitFor("the sort choices") { choices.childCount == 4 }
        row(choices, "按上传资料时间").performClick()
        // The latest upload (排序乙's) leads now; the tab says the order and the upload boxes show.
        waitFor("the upload order") { order() == listOf("排序乙", "排序甲") && fragment.settled() }
        // After the upload order is chosen, the tab's title shows it and cardView becomes shown.
        assertTrue(fragment.bindingOf.tabLayout2.findText("按上传资料时间") != null && fragment.bindingOf.cardView.isShown)
        // 默认 brings the first order back (newest first) under the title 排序方式, the upload boxes hidden.
        fragment.bindingOf.tabLayout2.getTabAt(0)!!.select()
        // The choices list fetched earlier is reused without waiting, so this relies on the popup
        // keeping the same RecyclerView when it is reopened.
        row(choices, "默认").performClick()
        waitFor("the default order") { order() == listOf("排序甲", "排序乙") }
        // 默认 brings back the title 排序方式 and hides cardView again.
        assertTrue(fragment.bindingOf.tabLayout2.findText("排序方式") != null && !fragment.bindingOf.cardView.isShown)
    }

    @Test
    fun aReportRowOpensItsFilesAndItsCustomersDetail() {
        val server = customerServer()
        startHome()
        // A person new to the agent is reported through the form, which a ReportCustomer push opens from the home...
        fun report(name: String, mobile: String) {
            val push = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction("NOTIFICATION")
                .putExtra("CUSTOM_PUSH_EXTRA", """{"JumpPageName":"ReportCustomer","JumpParam":"{\"CustName\":\"$name\",""" +
                    """\"ContactNumberCode\":\"+86\",\"ContactNumberValue\":\"$mobile\",\"Sex\":1}"}""")
            val home = Robolectric.buildActivity(MainActivity::class.java, push).setup()
            // generateSequence pulls started intents until one targets ReportActivity. It stops at
            // the first null, so if no such intent was started, first throws.
            val started = generateSequence { shadowOf(home.get()).nextStartedActivity }.first { it.component?.className == ReportActivity::class.java.name }
            // The home is shut down before the form is built from its intent.
            home.pause().stop().destroy()
            val form = Robolectric.buildActivity(ReportActivity::class.java, started).setup()
            // The form is submitted only after the push's customer has filled it.
            waitFor("the form's customer") { form.get().binding.customerView.nowCustomer.isNotEmpty() }
            // Estate 101 is 滨江花园 in the other reports of these tests.
            pickEstate(form.get(), 101)
            submitReport(form.get())
            form.pause().stop().destroy()
        }
        // (two reported before, the first deleted on the 客户 tab: the new customer's id is none of theirs)
        report("先报甲", "13700000161")
        report("先报乙", "13700000162")
        val customers = customerList(server).second.bindingOf.includedBinding.recyclerView
        // scrollToPosition runs inside the condition, so every check scrolls again until row 1,
        // 先报甲, is laid out.
        waitFor("先报甲, the second row") { customers.scrollToPosition(1); (0 until customers.childCount).any { texts(customers.getChildAt(it)).any { t -> t.contains("先报甲") } } }
        click(row(customers, "先报甲").findText("删除")!!)
        // Same confirmation lookup as in the delete test: the last AlertDialog whose message names
        // the customer.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { shadowOf(it).message.toString().contains("先报甲") }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion is checked by mobile on a toList copy of the server's customers.
        waitFor("the deletion") { server.list("customers").toList().none { it["Mobile"] == "13700000161" } }
        report("报备客户", "13700000066")
        // ...and becomes the agent's latest customer, in the 客户 tab.
        val (activity, fragment) = customerList(server)
        // single throws unless exactly one server customer has this mobile.
        val customer = server.list("customers").single { it["Mobile"] == "13700000066" }
        assertEquals(listOf("1001", "报备客户"), listOf(customer["EmpId"], customer["CustName"]))
        val list = fragment.bindingOf.includedBinding.recyclerView
        fragment.bindingOf.tabLayout1.getTabAt(1)!!.select() // 报备
        // Its 上传资料 (the report row's, not the 客户 tab's row still shown) opens the report's file groups.
        fun upload() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.contains("报备客户") } }
            ?.findViewById<View>(com.jalratix.fangyouquan.R.id.tv_update_report)
        waitFor("the report") { upload() != null && fragment.settled() }
        click(upload()!!)
        // Idling the main looper runs the pending fragment work, so the dialog can be found by its
        // tag on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val files = fragment.childFragmentManager.findFragmentByTag("ReportFileDialog") as ReportFileDialog
        // Measures and lays out the dialog's list at 1080 by 2000 pixels so its rows exist before
        // their texts are read. orEmpty gives an empty list while the dialog view or its
        // RecyclerView is missing.
        fun groups() = files.view?.findView<RecyclerView>()?.run { measure(0, 0); layout(0, 0, 1080, 2000); texts(this) }.orEmpty()
        waitFor("its file groups") { groups().containsAll(listOf("到访照片", "认购资料")) }
        // dismissNow removes the dialog at once, before the row is clicked.
        files.dismissNow()
        click(row(list, "报备客户"))
        val opened = shadowOf(activity).nextStartedActivity
        // The detail is opened with the CustomerId the server gave this customer, under
        // customer_id.
        assertEquals(customer["CustomerId"], opened.getStringExtra("customer_id"))
        val detail = Robolectric.buildActivity(CustomerDetailActivity::class.java, opened).setup().get()
        // The detail's title must show the name of the customer reported through the form.
        waitFor("the customer") { detail.supportActionBar?.title == "报备客户" }
    }

    @Test
    fun aReportRowsOnlineViewingButtonOpensTheOnlineViewing() {
        val server = customerServer()
        startHome()
        // A report whose online viewing has started (as the visitor station's 发起线上带看 leaves it).
        server.list("reports").add(linkedMapOf("ReferralId" to "RONL1", "RuleId" to 101, "EstateExtName" to "滨江花园", "CustName" to "线上客户",
            "ContactNumber" to "137****0099", "ContactNumberValue" to "13700000099", "EmpId" to "1001", "EmpName" to "张伟",
            "IsShowAllPhoneNumber" to true, "FYQStatus" to 10, "FYQStatusStr" to "报备中", "IsStartOnlineSee" to 1,
            "ModDate" to linkedMapOf("TimeStamp" to System.currentTimeMillis(), "TimeText" to "2026-01-10 10:00")))
        val (activity, fragment) = customerList(server)
        val list = fragment.bindingOf.includedBinding.recyclerView
        fragment.bindingOf.tabLayout1.getTabAt(1)!!.select() // 报备
        waitFor("the report") { (0 until list.childCount).any { texts(list.getChildAt(it)).any { t -> t.contains("线上客户") } } }
        click(row(list, "线上客户").findText("在线带看")!!)
        // Waits until any shown dialog is an OnLineSeeReportDialog that is still showing.
        waitFor("the online viewing") { ShadowDialog.getShownDialogs().any { it is app.report2.OnLineSeeReportDialog && it.isShowing } }
        // The row's button, not the row: the customer's detail does not open.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
