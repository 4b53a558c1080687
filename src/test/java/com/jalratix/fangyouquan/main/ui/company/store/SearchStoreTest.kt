/*
 * Exercises the store search list and the store detail it opens, each test against its own
 * signed-in test server. The tests seed the server's lists, such as stores, storeContracts,
 * storeFollows, users and reports, before opening screens, and read them afterwards.
 * openStoreDetail inserts a store under a company and hands it to searchAndOpen. searchAndOpen
 * types the name, runs the search action, taps the row and builds the JumpActivity from the
 * started intent. actionLabel and tapStoreButton then reach the detail's toolbar action and its
 * sheet. Nothing is launched by the system: each test reads the next started intent and builds
 * that activity itself. Many checks measure and lay out a list by hand before reading its texts,
 * so that rows further down are bound as child views.
 */
package com.jalratix.fangyouquan.main.ui.company.store

import android.app.Activity
import android.view.inputmethod.EditorInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.R
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.View
import android.app.AlertDialog
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.company.agent.AgentManageActivity
import com.jalratix.fangyouquan.main.ui.company.agent.AddAgentActivity
import com.jalratix.fangyouquan.main.ui.company.agent.FollowListActivity
import com.jalratix.fangyouquan.main.ui.company.agent.StoreEntryFollowActivity
import com.jalratix.fangyouquan.main.ui.company.agent.fill
import com.jalratix.fangyouquan.main.ui.company.agent.openFollowWithType
import com.jalratix.fangyouquan.main.ui.company.UpdateCompanyActivity
import com.jalratix.fangyouquan.main.ui.company.openNewStoreForm
import com.jalratix.fangyouquan.main.ui.company.owner.SearchDockerActivity
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.widget.EditText
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchStoreTest {
    private val server = startSignedInServer()

    @Test
    fun aSearchedStoreOpensItsDetail() {
        // A store of our own under 佳家房产 (D200).
        server.list("stores").removeIf { it["DeptId"] == "S1203" }
        // FlagType 3 and the parent ids place the row under company D200; Hroc_Code is the code
        // the detail is later expected to show.
        server.list("stores").add(linkedMapOf("DeptId" to "S1203", "DeptPath" to "D200/S1203", "Name" to "佳家房产北站店",
            "ParentDeptId" to "D200", "ParentPath" to "D200", "ParentName" to "佳家房产", "FlagType" to 3L,
            "Address" to "深圳市龙华区北站路3号", "Hroc_Code" to "JJ1203", "FileRelations" to emptyList<Any>()))

        val screen = Robolectric.buildActivity(SearchStoreActivity::class.java).setup().get()
        // Also waiting for the refresh to end keeps the search below from racing the first page
        // load.
        waitUntil("the stores") { "佳家房产东门店" in screen.shownTexts() && screen.binding.includedBar.refreshLayout.state == RefreshState.None }
        screen.binding.searchInput.setText("北站")
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The seeded store disappearing as well proves that the search replaced the list, not just
        // added to it.
        waitUntil("the found store alone", { screen.shownTexts() }) { "佳家房产北站店" in screen.shownTexts() && "佳家房产东门店" !in screen.shownTexts() }

        val list = screen.binding.includedBar.recyclerView
        Thread.sleep(600)
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("佳家房产北站店") != null }.performClick()
        // Robolectric does not start the next screen; it records the intent, which is read here
        // and built by hand below.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(JumpActivity::class.java.name, next.component?.className)
        assertEquals("S1203", next.getStringExtra("DEPT_ID"))

        // The intent carries DEPT_ID S1203, so the detail loads that store from the server.
        val detail = Robolectric.buildActivity(JumpActivity::class.java, next).setup().get()
        waitUntil("the store's detail") { detail.shownTexts().any { "JJ1203" in it } && detail.shownTexts().any { "北站路3号" in it } }
        // Seeing the detail is logged on the server (SeeStoreDetail, DoType 1).
        waitUntil("the view to be logged") { server.list("systemLogs").toList().any { it["DoTargetValue"] == "S1203" && (it["DoType"] as Number).toInt() == 1 } }
    }

    @Test
    fun theSignFilterAndFollowChipsComeFromTheSearchSettings() {
        // startHome loads and keeps the search settings that supply the chip and sign-choice texts
        // checked below.
        startHome()
        val screen = Robolectric.buildActivity(SearchStoreActivity::class.java).setup().get()
        waitUntil("the stores") { "佳家房产东门店" in screen.shownTexts() && "中心店" in screen.shownTexts() &&
            screen.binding.includedBar.refreshLayout.state == RefreshState.None }

        // The follow chips are the settings AlreadyMiveNoType / NoMiveNoType.
        screen.binding.firstTabLayout.getTabAt(1)!!.select()
        // Tab 1 of the first tab layout shows the follow chips.
        assertTrue(texts(screen.binding.chipGroup).containsAll(listOf("本月已跟进", "上月已跟进")))

        // 新签/补签 lists the setting SignStatus; 未签到 (0) leaves the unsigned-in 中心店.
        screen.binding.secondTabLayout.getTabAt(2)!!.select()
        // Tab 2 opens a popup window, not a dialog, so it is reached through the application's
        // latest popup window.
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil("the sign choices") { choices.findText("未签到") != null }
        Thread.sleep(600)
        (choices.findText("未签到")!!.parent as android.view.View).performClick()
        waitUntil("the stores not signed in", { screen.shownTexts() }) { "中心店" in screen.shownTexts() && "佳家房产东门店" !in screen.shownTexts() }
    }

    @Test
    fun aStoresDetailShowsItsContractLatestFollowAndReferrals() {
        // S1291's contract and follow, and its agent's two reports (one visited).
        server.list("storeContracts").add(linkedMapOf("DeptId" to "S1291", "ContractId" to 1291, "ContractNo" to "HT-1291",
            "StartDate" to linkedMapOf("TimeStamp" to 1769904000000L, "TimeText" to "2026-02-01"),
            "EndDate" to linkedMapOf("TimeStamp" to 1801353600000L, "TimeText" to "2027-01-31"), "StatusStr" to "生效中"))
        server.list("storeFollows").add(linkedMapOf("FollowId" to 1291, "StoreId" to "S1291", "FollowType" to "电话回访", "EmpName" to "张伟",
            "FollowTime" to linkedMapOf("TimeStamp" to 0L, "TimeText" to "2026-04-01 09:00")))
        // User 4963 is removed and added again with S1291 as its DeptId, so that its reports count
        // toward that store.
        server.list("users").removeIf { (it["Employee"] as Map<*, *>)["EmpId"] == "4963" }
        server.list("users").add(linkedMapOf("Employee" to linkedMapOf("EmpId" to "4963", "EmpName" to "吕涛", "DeptId" to "S1291")))
        server.list("reports").removeIf { it["EmpId"] == "4963" }
        // The two FYQStatus values give the counts checked below: both rows count as reports, and
        // one of them counts as a visit.
        server.list("reports").addAll(listOf(10L, 1L).map { linkedMapOf("ReferralId" to "R4963-$it", "EmpId" to "4963", "FYQStatus" to it,
            "RuleId" to 0L, "CustName" to "范先生", "EstateExtName" to "", "ContactNumberValue" to "") })

        // The returned search screen is not needed here, only the detail.
        val (_, detail) = openStoreDetail("S1291", "佳家房产科技园店")
        val list = detail.window.decorView.findView<RecyclerView>()!!
        // Laying the list out 5000 pixels tall binds the lower sections, so texts can read all of
        // them.
        fun shown() = list.run { measure(0, 0); layout(0, 0, 1080, 5000); texts(this) }
        waitUntil("the contract, follow and referral sections", { shown() }) {
            shown().containsAll(listOf("合同信息", "HT-1291", "最新跟进", "电话回访", "转介情况", "报备量")) }
        // dropWhile starts at the 报备量 label; the next six texts are a label with two values, then
        // another, and the 2 and 1 match the two reports and one visit seeded above.
        val counts = shown().dropWhile { it != "报备量" }
        assertEquals(listOf("报备量", "0", "2", "到访量", "0", "1"), counts.take(6))
        // 查看门店实力分析 opens the store's analysis page, which the stand-in serves.
        click(list.findText("查看门店实力分析")!!)
        val analysis = shadowOf(detail).nextStartedActivity
        assertEquals(WebActivity::class.java.name, analysis.component?.className)
        // The page is fetched from the test server, and its text must name the store and carry the
        // report count.
        val page = URL(analysis.getStringExtra("WEB_URL")).readText()
        assertTrue(page, "佳家房产科技园店" in page && "报备量：2" in page)
    }

    @Test
    fun theMorePanelListsTheStoreChoicesWithoutAnAlert() {
        val screen = Robolectric.buildActivity(SearchStoreActivity::class.java).setup().get()
        waitUntil("the stores") { screen.binding.includedBar.refreshLayout.state == RefreshState.None }
        // Tab 3 opens the more panel in a popup window.
        screen.binding.secondTabLayout.getTabAt(3)!!.select()
        val more = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // orEmpty covers the panel's list not existing yet, so the wait keeps polling instead of
        // throwing.
        fun shown() = more.findView<RecyclerView>()?.run { measure(0, 0); layout(0, 0, 1080, 4000); texts(this) }.orEmpty()
        waitUntil("the choices", { shown() }) { shown().containsAll(listOf("主营物业", "住宅", "意向等级", "A级", "能力等级", "强",
            "有无实体", "无实体", "公司架构", "加盟", "经营状况", "已停业", "是否入库")) }
        // Each heading sits above its own choices.
        val sections = more.findView<RecyclerView>()!!.run { (0 until childCount).map { getChildAt(it) } }
        // In every row the label must end at or above the chip group's top; the row's texts become
        // the failure message.
        sections.forEach { assertTrue(texts(it).toString(), it.findViewById<View>(R.id.labelText).bottom <= it.findViewById<View>(R.id.chipGroup).top) }
        // Mapping the shown alert dialogs to their messages makes any unexpected alert appear in
        // the failure output.
        assertEquals(emptyList<String>(), ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { "${shadowOf(it).message}" })
    }

    @Test
    fun aStoresContractCardShowsItsProgress() {
        val (_, detail) = searchAndOpen("佳家房产东门店")
        val list = detail.window.decorView.findView<RecyclerView>()!!
        fun shown() = list.run { measure(0, 0); layout(0, 0, 1080, 5000); texts(this) }
        waitUntil("the contract's progress", { shown() }) {
            // The progress text joins the contract's steps with >, and the time line reads the
            // previous step's audit time.
            shown().containsAll(listOf("合同信息", "HT-0201", "发起签约>业务审核>合同归档", "上一步审核时间:2026-01-05 10:30")) }
        // Tapping the progress opens the contract's page, which the stand-in serves.
        click(list.findText("发起签约>业务审核>合同归档")!!)
        val web = shadowOf(detail).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        val page = URL(web.getStringExtra("WEB_URL")).readText()
        // The served page must hold the contract number, store name, date range and step line
        // together.
        assertTrue(page, listOf("HT-0201", "佳家房产东门店", "2026-01-01 至 2026-12-31", "发起签约>业务审核>合同归档").all { it in page })
        // The progress group leaves the overrule mark to the record (LastLineType 1: none).
        assertEquals(View.GONE, list.findViewById<View>(R.id.detailImage).visibility)
    }

    /** Adds a store of our own under the company [parent] (佳家房产 unless told), searches it in the store list and opens its detail from the row. */
    private fun openStoreDetail(id: String, name: String, parent: Pair<String, String> = "D200" to "佳家房产"): Pair<SearchStoreActivity, JumpActivity> {
        // Removing any row with this id first keeps the store unique, so later single lookups by
        // DeptId succeed.
        server.list("stores").removeIf { it["DeptId"] == id }
        // IsStopCooperate 0 starts the store as cooperating, which the stop test then turns to 1.
        server.list("stores").add(linkedMapOf("DeptId" to id, "DeptPath" to "${parent.first}/$id", "Name" to name, "ParentDeptId" to parent.first,
            "ParentPath" to parent.first, "ParentName" to parent.second, "FlagType" to 3L, "IsStopCooperate" to 0L, "FileRelations" to emptyList<Any>()))
        return searchAndOpen(name)
    }

    /** Searches the store [name] in the store list and opens its detail from the row. */
    private fun searchAndOpen(name: String): Pair<SearchStoreActivity, JumpActivity> {
        val screen = Robolectric.buildActivity(SearchStoreActivity::class.java).setup().get()
        // Searching before the first load has ended could let that load overwrite the search
        // result.
        waitUntil("the stores") { screen.binding.includedBar.refreshLayout.state == RefreshState.None }
        screen.binding.searchInput.setText(name)
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the found store", { screen.shownTexts() }) { screen.binding.includedBar.recyclerView.findText(name) != null }
        // Clicking the name's parent view rather than the text taps the whole row.
        click(screen.binding.includedBar.recyclerView.findText(name)!!.parent as View)
        val detail = Robolectric.buildActivity(JumpActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        return screen to detail
    }

    /** The detail's action label once the store has loaded: "更多操作" for a sheet, else its one button. */
    private fun JumpActivity.actionLabel(): TextView {
        // The toolbar action is a TextView action view on menu_action, and its text stays empty
        // until the store's buttons have loaded.
        waitUntil("the store's buttons", { shownTexts() }) { (shadowOf(this).optionsMenu?.findItem(R.id.menu_action)?.actionView as? TextView)?.text?.isNotEmpty() == true }
        return shadowOf(this).optionsMenu.findItem(R.id.menu_action).actionView as TextView
    }

    /** Opens the detail's "更多操作" sheet and taps [button] in it. */
    private fun JumpActivity.tapStoreButton(button: String) {
        // Checking the label first gives a clear failure when the user has one action only, as in
        // the delete test.
        assertEquals("更多操作", actionLabel().text.toString())
        click(actionLabel())
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's list is laid out by hand so the button rows exist to be found.
        sheet.findView<RecyclerView>()!!.run { measure(0, 0); layout(0, 0, 1080, 2000) }
        click(sheet.findText(button)!!)
    }

    @Test
    fun aStoreStopsCooperatingFromItsDetailAndTheListMarksIt() {
        val (list, detail) = openStoreDetail("S1204", "佳家房产南山店")
        detail.tapStoreButton("终止合作")
        confirm("确认终止合作吗？")
        waitUntil("the store to stop") { ShadowToast.getTextOfLatestToast() == "合作状态更新成功" }
        assertEquals(1, server.list("stores").single { it["DeptId"] == "S1204" }["IsStopCooperate"])

        // autoRefresh reloads the list so the row picks up the stopped state from the server.
        list.binding.includedBar.refreshLayout.autoRefresh()
        waitUntil("the list to mark it", { list.shownTexts() }) { "暂停合作" in list.shownTexts() }
    }

    @Test
    fun eachOfTheStoresMoreActionsOpensItsScreen() {
        val (_, detail) = openStoreDetail("S1209", "佳家房产布吉店")
        val screens = linkedMapOf("合同管理" to JumpActivity::class.java, "编辑公司" to UpdateCompanyActivity::class.java,
            "添加经纪人" to AddAgentActivity::class.java, "录入跟进" to StoreEntryFollowActivity::class.java,
            "跟进记录" to FollowListActivity::class.java, "附属内容" to WebActivity::class.java)
        // linkedMapOf keeps the buttons in order, and associateWith taps each one through a
        // freshly opened sheet and keeps the intent it started.
        val opened = screens.keys.associateWith { detail.tapStoreButton(it); shadowOf(detail).nextStartedActivity }
        screens.forEach { (button, screen) -> assertEquals(button, screen.name, opened[button]!!.component?.className) }
        assertEquals("合同管理", opened["合同管理"]!!.getStringExtra("ACTIVITY_TITLE"))
        // 编辑公司 opens the parent company, so DEPT_ID is D200 rather than the store's S1209.
        assertEquals("D200", opened["编辑公司"]!!.getStringExtra("DEPT_ID"))
        // 附属内容 opens the store's page, which the stand-in serves.
        val page = URL(opened["附属内容"]!!.getStringExtra("WEB_URL")).readText()
        assertTrue(page, "佳家房产布吉店 附属内容" in page)
    }

    @Test
    fun aStoresContractManagementListsItsContracts() {
        val (_, detail) = searchAndOpen("佳家房产东门店")
        detail.tapStoreButton("合同管理")
        val contracts = Robolectric.buildActivity(JumpActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val list = contracts.window.decorView.findView<RecyclerView>()!!
        // Each poll lays the list out again, so rows bound after the contracts arrive are measured
        // before the texts are read.
        waitUntil("the store's contract", { contracts.shownTexts() }) { list.run { measure(0, 0); layout(0, 0, 1080, 4000) }; "HT-0201" in contracts.shownTexts().joinToString() }
        assertTrue(contracts.shownTexts().joinToString(), contracts.shownTexts().any { "2026-01-01" in it && "2026-12-31" in it })
    }

    /** A store added through 新增门店 (its name, owner, owner's mobile and a docker) takes a follow from its detail. */
    @Test
    fun aFollowEnteredFromANewStoresDetailIsSaved() {
        startHome() // the store types come from the search settings it stores
        val store = openNewStoreForm()
        // The store form is a RecyclerView, so the name field exists only after a layout tall
        // enough to bind its row.
        waitUntil("the store form") { store.binding.recyclerView.run { measure(0, 0); layout(0, 0, 1080, 8000) }; store.findViewById<EditText>(R.id.edtStoreName) != null }
        listOf(R.id.edtStoreName to "佳家房产新开店", R.id.edtShopOwnerName to "周强", R.id.edtShopOwnerMobile to "13900005001")
            .forEach { (id, text) -> store.findViewById<EditText>(id).setText(text) }
        click(store.findViewById(R.id.tv_add_docker))
        // The docker picker is started for a result; after it confirms, its result intent is
        // handed back by hand with receiveResult.
        val pick = shadowOf(store).nextStartedActivityForResult
        val dockers = Robolectric.buildActivity(SearchDockerActivity::class.java, pick.intent).setup().get()
        waitUntil("the dockers") { dockers.binding.listView.childCount > 0 }
        // The first listed docker is picked.
        dockers.binding.listView.getChildAt(0).performClick()
        shadowOf(dockers).clickMenuItem(R.id.confirm)
        shadowOf(store).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(dockers).resultIntent)
        click(store.binding.button)
        waitUntil("the store to be saved", { ShadowToast.getTextOfLatestToast() }) { store.isFinishing }

        val (_, detail) = searchAndOpen("佳家房产新开店")
        detail.tapStoreButton("录入跟进")
        // The form opens from the intent the detail started, so the store id and type it uses come
        // from the new store.
        val form = openFollowWithType(shadowOf(detail).nextStartedActivity, 1)
        // 外部门店 on the form matches the StoreType 1 checked on the saved follow.
        waitUntil("the store's type") { form.binding.textStoreTypeValue.text.toString() == "外部门店" }
        form.fill("电话回访", "约店长周六看新盘")
        waitUntil("the follow to be saved", { ShadowToast.getTextOfLatestToast() }) { form.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val id = server.list("stores").single { it["Name"] == "佳家房产新开店" }["DeptId"]
        // The id is the one the server gave the new store, so the follow must point at that store.
        assertEquals(listOf(id, "1"), server.list("storeFollows").single { it["Remark"] == "约店长周六看新盘" }.let { listOf(it["StoreId"], it["StoreType"]) })
    }

    @Test
    fun aStoresDetailShowsItsDockers() {
        val (_, detail) = searchAndOpen("佳家房产东门店")
        val list = detail.window.decorView.findView<RecyclerView>()!!
        fun shown() = list.run { measure(0, 0); layout(0, 0, 1080, 5000); texts(this) }
        // windowed(2) pairs each text with the next, so the label must be directly followed by the
        // docker's name and mobile.
        waitUntil("the 对接人 row", { shown() }) { listOf("对接人", "张伟13800000001") in shown().windowed(2) }
    }

    /** 所属公司 opens 公司详情 of 佳家房产 (D200), with its 公司等级 section. */
    @Test
    fun aStoresCompanyShowsItsLevel() {
        val (_, detail) = searchAndOpen("佳家房产东门店")
        val list = detail.window.decorView.findView<RecyclerView>()!!
        waitUntil("the store's company") { list.run { measure(0, 0); layout(0, 0, 1080, 5000) }; list.findText("佳家房产") != null }
        // The first text equal to the company's name is the 所属公司 link.
        click(list.findText("佳家房产")!!)
        val company = Robolectric.buildActivity(JumpActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val rows = company.window.decorView.findView<RecyclerView>()!!
        fun shown() = rows.run { measure(0, 0); layout(0, 0, 1080, 5000); texts(this) }
        waitUntil("the company's level", { shown() }) { shown().containsAll(listOf("公司等级", "会员等级", "平台折扣", "有效状态", "有效", "有效日期")) }
    }

    @Test
    fun aStoresContractCardOpensItsContractsWithTheirStateAndType() {
        // A contract in force until 2099, of the seed's contract type 1.
        server.list("storeContracts").add(linkedMapOf("DeptId" to "S1211", "ContractId" to 1211, "ContractNo" to "HT-1211",
            "StartDate" to linkedMapOf("TimeStamp" to 0L, "TimeText" to "2026-02-01"), "EndDate" to linkedMapOf("TimeStamp" to 0L, "TimeText" to "2099-01-31"),
            "ContractSubject" to "佳家房产西丽店加盟合同", "ContractType" to 1L, "SignTime" to "2026-01-20 10:00"))
        val (_, detail) = openStoreDetail("S1211", "佳家房产西丽店")
        val card = detail.window.decorView.findView<RecyclerView>()!!
        // The card shows 查看更多合同信息 only once the contract has loaded, so the list is laid out again
        // on each poll.
        waitUntil("the contract card", { detail.shownTexts() }) { card.run { measure(0, 0); layout(0, 0, 1080, 5000) }; "查看更多合同信息" in detail.shownTexts() }
        click(card.findText("查看更多合同信息")!!)
        val contracts = Robolectric.buildActivity(JumpActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val list = contracts.window.decorView.findView<RecyclerView>()!!
        waitUntil("the contract's rows", { contracts.shownTexts() }) { list.run { measure(0, 0); layout(0, 0, 1080, 4000) }; "HT-1211" in contracts.shownTexts() }
        val shown = contracts.shownTexts()
        // The contract subject is the text just before the 合同编号： label.
        assertEquals("佳家房产西丽店加盟合同", shown[shown.indexOf("合同编号：") - 1])
        // Each label is looked up and the text right after it is compared, in the order state,
        // type, sign time.
        assertEquals(listOf("有效", "加盟合同", "2026-01-20 10:00"), listOf("有效状态：", "合同类型：", "发起签约时间：").map { shown[shown.indexOf(it) + 1] })
    }

    /** Answers 确定 to the question [message]. */
    private fun confirm(message: String) {
        // Only a showing alert whose message matches counts, so an older, dismissed dialog with
        // the same text is passed over; lastOrNull takes the newest one.
        fun ask() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && "${shadowOf(it).message}" == message }
        waitUntil("the question $message") { ask() != null }
        ask()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aStoreIsDeletedFromItsDetailOnlyByThoseWhoManageIt() {
        // 李娜 manages 佳家房产's stores, not 安居地产's: of this store's buttons she has only the code to copy.
        signIn("13900000002")
        val (_, refused) = openStoreDetail("S1205", "安居地产西乡店", "D100" to "安居地产")
        assertEquals("复制机构码", refused.actionLabel().text.toString())

        // Calling startSignedInServer again restores the default sign-in before the store is
        // opened a second time.
        startSignedInServer()
        val (_, detail) = openStoreDetail("S1205", "安居地产西乡店", "D100" to "安居地产")
        detail.tapStoreButton("删除门店")
        confirm("是否删除门店")
        // Deleting finishes the detail; the store row must then be gone from the server.
        waitUntil("the store to be deleted") { detail.isFinishing }
        assertEquals("删除门店成功", ShadowToast.getTextOfLatestToast())
        assertEquals(false, server.list("stores").any { it["DeptId"] == "S1205" })
    }

    @Test
    fun aSignedStoresDockerChangeFromItsDetailWaitsForAudit() {
        val (_, detail) = openStoreDetail("S1207", "佳家房产福田店")
        // The signed state and the current docker are written after the detail has loaded, and the
        // manage screen sees them when it loads.
        server.list("stores").single { it["DeptId"] == "S1207" }.putAll(mapOf("ContractStatus" to "1",
            "CompanyDockers" to listOf(mapOf("EmpId" to "1001", "EmpName" to "张伟", "Mobile" to "13800000001"))))
        detail.tapStoreButton("对接人管理")
        val manage = Robolectric.buildActivity(AgentManageActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitUntil("the store's dockers") { "张伟" in manage.shownTexts().joinToString() }

        manage.binding.bottomButton.performClick()
        // The two questions come in this order, the 30-day warning and then the signed-store
        // notice; both must be answered.
        confirm("请注意，距离上次变更未满30天，确定要继续变更对接人吗？")
        confirm("该门店已签约，变更对接人将通知合同负责人，是否继续？")
        waitUntil("the change waiting for audit", { manage.shownTexts() }) {
            // The outer list and the nested list_recycler are laid out in turn, so the
            // pending-audit text in the inner rows gets bound.
            manage.binding.recyclerList.run { measure(0, 0); layout(0, 0, 1080, 4000) }
            manage.binding.recyclerList.findViewById<RecyclerView>(R.id.list_recycler)?.run { measure(0, 0); layout(0, 0, 1080, 2000) }
            "对接人变更待审核" in manage.shownTexts()
        }
    }

    @Test
    fun aStoreRenamedFromItsDetailShowsItsNewNameWhenTheDetailIsPulledAgain() {
        val (_, detail) = openStoreDetail("S1208", "佳家房产华强店")
        server.list("stores").single { it["DeptId"] == "S1208" }.putAll(mapOf("ShopOwnerId" to "2001", "ShopOwnerName" to "李娜",
            "ShopOwnerMobileValue" to "13900000002", "ShopOwnerMobileCode" to "+86"))
        waitUntil("the store's name") { "佳家房产华强店" in detail.shownTexts() }
        detail.tapStoreButton("编辑门店")
        val edit = Robolectric.buildActivity(StoreActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // The form is filled from the store being edited, so the old name appearing means it has
        // loaded.
        waitUntil("the store form") { edit.findViewById<EditText>(R.id.etName)?.text?.toString() == "佳家房产华强店" }
        edit.findViewById<EditText>(R.id.etName).setText("佳家房产华强北店")
        click(edit.binding.button)
        waitUntil("the store to be saved") { edit.isFinishing }

        // The detail's load ends its refresh (it stayed open, so a pull did nothing); a pull reloads it.
        val refresh = detail.window.decorView.findView<SmartRefreshLayout>()!!
        waitUntil("the detail's refresh to end", { refresh.state }) { refresh.state == RefreshState.None }
        refresh.autoRefresh()
        waitUntil("the new name", { detail.shownTexts() }) { "佳家房产华强北店" in detail.shownTexts() }
    }
}
