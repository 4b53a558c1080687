/*
 * Opens CustomerDetailActivity for customer C1001 and goes through its six tabs, checking what
 * each tab lists and which screens or dialogs its buttons open. detailOnTab waits until both the
 * title and the wanted tab entry exist, then clicks that entry. Each test then reaches into the
 * nav host's child fragments for the tab's own views. The track test first shares an estate from
 * ProjectDetailActivity so that a share record exists, then shares it again from the customer's
 * track. Refresh layouts are waited on until their state is None, because a tab picked during an
 * unfinished refresh would not reload.
 */
package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.texts
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import app.browse.ShareBottomSheetDialog
import app.res.ViewIds
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import com.jalratix.fangyouquan.main.ui.customer.detail.track.CustomerTrackFragment
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.intention.CaseInformationActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.jalratix.fangyouquan.main.ui.customer.detail.focusOn.FocusOnFragment
import com.jalratix.fangyouquan.main.ui.intention.CustomerEditActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomerDetailActivityTest {
    /** 陈先生's detail (C1001), opened as the customer list opens it, on tab [tab] once the detail is in. */
    private fun detailOnTab(tab: Int): CustomerDetailActivity {
        // Only the call's effect is needed here; its return value is not kept.
        customerServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity::class.java)
            .putExtra("customer_id", "C1001").putExtra("customer_code", "C1001")
        val activity = Robolectric.buildActivity(CustomerDetailActivity::class.java, intent).setup().visible().get()
        val tabs: RecyclerView = activity.binding.tabList
        // The tab's view holder exists only once the tab list has laid out that position, so the
        // click below is never made on a missing holder.
        waitFor("the detail") { activity.supportActionBar?.title == "陈先生" && tabs.findViewHolderForAdapterPosition(tab) != null }
        tabs.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
        // The activity is returned as soon as the tab is clicked, so each caller must wait for its
        // own tab's content.
        return activity
    }

    @Test
    fun theDetailShowsTheCustomerAndTheFollowTabListsItsFollows() {
        val server = customerServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity::class.java)
            .putExtra("customer_id", "C1001").putExtra("customer_code", "C1001")
        val activity = Robolectric.buildActivity(CustomerDetailActivity::class.java, intent).setup().visible().get()
        val page = activity.window.decorView

        // Both the title and the basic line must show, which means the detail request has
        // completed and been bound.
        waitFor("the detail") { activity.supportActionBar?.title == "陈先生" && texts(page).any { it == "客户姓名：陈先生" } }
        // There are six tab entries; across these tests, positions 0 to 5 stand for basic, report,
        // 新房跟进, track, case and focus.
        assertEquals(6, activity.binding.tabList.adapter!!.itemCount)
        val tabs: RecyclerView = activity.binding.tabList
        // Each tab shown has its icon.
        waitFor("the tab icons") { (0 until tabs.childCount).all { tabs.getChildAt(it).findViewById<ImageView>(ViewIds.tabIcon).drawable != null } }

        // The third tab, 新房跟进, lists the customer's follow records.
        waitFor("the tabs") { tabs.findViewHolderForAdapterPosition(2) != null }
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("the follows") { texts(page).any { it.contains("约周末看房") } }
        // The head's call icon shows and asks to dial the customer.
        val call = page.findViewById<View>(ViewIds.callPhone)
        // A nonzero size shows that the call icon was really laid out in the head, not just
        // present in the tree.
        assertTrue(call.width > 0 && call.height > 0)
        click(call)
        // The dial prompt must name the customer's mobile after 确认拨打:.
        waitFor("the dial question") { texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("确认拨打:13500000001") }
    }

    @Test
    fun theReportTabListsTheCustomersOwnReports() {
        val page = detailOnTab(1).window.decorView
        // 陈先生's report on 滨江花园, not 刘女士's on 星河湾.
        waitFor("the reports") { texts(page).contains("滨江花园") }
        // The absence is checked only after the wait, when the report list has already loaded, so
        // this check cannot pass on an empty list.
        assertFalse(texts(page).contains("星河湾"))
    }

    @Test
    fun theTrackTabListsWhatTheCustomersAppUserBrowsedAndSharesAgainTheShareItCameBy() {
        // 张伟 shares 滨江花园 from its page (its poster sheet opens; closed here).
        val server = customerServer()
        val project = Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity::class.java).putExtra("rule_id", 101)
        // The estate page is started on its own, outside the customer detail, to create the share
        // that the track row later reuses.
        val root = Robolectric.buildActivity(ProjectDetailActivity::class.java, project).setup().visible().get().window.decorView
        waitFor("the estate") { root.findText("滨江花园") != null }
        click(root.findViewById(ViewIds.btn_share))
        waitFor("the poster sheet") { (ShadowDialog.getLatestDialog() as? ShareBottomSheetDialog)?.isShowing == true }
        // The poster sheet is closed so that sheet() below finds only the sheet that the track row
        // opens.
        ShadowDialog.getLatestDialog().dismiss()

        // Tab 3 is the track tab.
        val activity = detailOnTab(3)
        val page = activity.window.decorView
        // 陈先生 is the app's user 7002, who looked at 滨江花园 (listed in the refresh layout, under the browse tabs).
        waitFor("the browsing") { texts(page).any { it.contains("滨江花园") } }
        assertTrue(texts(page).containsAll(listOf("全部", "楼盘", "房源", "微店", "资讯", "专题")))
        // The top row (how he came: 朋友推荐) shares that share again: its sheet opens.
        val nav = activity.supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment
        // first throws if no CustomerTrackFragment has been attached yet; detailOnTab has already
        // clicked the tab by this point.
        val track = nav.childFragmentManager.fragments.first { it is CustomerTrackFragment }.requireView()
        // The browse list must be a direct child of the refresh layout.
        assertEquals(ViewIds.smartRefreshLayout, (track.findViewById<View>(ViewIds.recyclerView).parent as View).id)
        val top = track.findViewById<View>(ViewIds.includeTop)
        // A browse tab starts a refresh, which the layout takes only once the one before has ended.
        val refresh = track.findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)
        waitFor("the top row") { top.isShown && top.findText("朋友推荐") != null && refresh.state == RefreshState.None }
        // The tap goes to the top row's value_text, the view that shows 朋友推荐.
        click(top.findViewById(ViewIds.value_text))
        // Picks the most recently shown ShareBottomSheetDialog that is still showing; the
        // dismissed poster sheet is skipped because isShowing is false for it.
        fun sheet() = ShadowDialog.getShownDialogs().filterIsInstance<ShareBottomSheetDialog>().lastOrNull { it.isShowing }
        waitFor("the share sheet") { sheet()?.window?.decorView?.findText("微信好友") != null }
        // Its 微信好友 shares it: the share is saved again.
        val shares = server.list("estateShares").toList().count { it["ShareEmpId"] == "1001" }
        click(sheet()!!.window!!.decorView.findText("微信好友")!!)
        waitFor("the share saved again") { server.list("estateShares").toList().count { it["ShareEmpId"] == "1001" } > shares }
        // Each browse tab lists what he browsed of its kind: 房源, 微店, 资讯, 专题.
        val kinds = track.findViewById<TabLayout>(ViewIds.tabLayout)
        // Tab indexes 2 to 5 are paired with a line each should list. Each step also waits for the
        // refresh to end, so the next select is not dropped by a refresh still running.
        for ((tab, seen) in listOf(2 to "滨江花园 南北通透三房", 3 to "浏览了张伟的微店", 4 to "滨江花园开盘活动", 5 to "浏览了专题 地铁沿线好房")) {
            kinds.getTabAt(tab)!!.select()
            waitFor(seen) { texts(track).contains(seen) && refresh.state == RefreshState.None }
        }
        // After the loop the 专题 tab, index 5, is selected; its line holds no 滨江花园, so any leftover
        // estate or 房源 rows would fail here.
        assertTrue(texts(track).none { it.contains("滨江花园") })
    }

    @Test
    fun theCaseTabOpensTheCaseInformationWithItsSiteFollows() {
        val activity = detailOnTab(4)
        waitFor("the intention") { activity.window.decorView.findText("案场信息") != null }
        click(activity.window.decorView.findText("案场信息")!!)
        // The case page is opened by an intent, not inline, so the intent is taken from the
        // started queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CaseInformationActivity::class.java.name, started.component!!.className)
        // The case activity is built from the intent the detail started, so it gets the same
        // extras.
        val case = Robolectric.buildActivity(CaseInformationActivity::class.java, started).setup().get()
        waitFor("the site follows") { texts(case.window.decorView).any { it.contains("案场看了样板间") } }
    }

    @Test
    fun theCaseInformationsRefreshListsItsSiteFollowsAgain() {
        val activity = detailOnTab(4)
        waitFor("the intention") { activity.window.decorView.findText("案场信息") != null }
        click(activity.window.decorView.findText("案场信息")!!)
        // Built visible, unlike the previous test, because the refresh layout and the list's
        // isShown are checked below.
        val case = Robolectric.buildActivity(CaseInformationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        waitFor("the site follows") { texts(case.window.decorView).any { it.contains("案场看了样板间") } }
        // A pull-to-refresh asks for the first page again: it ends and the follows stay shown.
        val refresh = case.binding.smartRefreshLayout
        refresh.autoRefresh()
        // Waiting for Refreshing first makes sure the None seen next is the end of this refresh
        // and not the idle state from before it began.
        waitFor("the refresh") { refresh.state == RefreshState.Refreshing }
        waitFor("the refresh to end") { refresh.state == RefreshState.None }
        assertTrue(case.binding.recyclerView.isShown)
        // The follow line must still be listed after the first page is fetched again.
        assertTrue(texts(case.binding.recyclerView).any { it.contains("案场看了样板间") })
    }

    @Test
    fun theBasicTabsEditOpensTheIntentionFormAndTheFocusTabsEditShowsCancelAndSave() {
        val activity = detailOnTab(0)
        val nav = activity.supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment
        // Down the basic tab to the customer's demand.
        fun basic() = nav.childFragmentManager.primaryNavigationFragment?.view
        waitFor("the basic tab") { basic()?.let { v -> texts(v).any { it == "客户姓名：陈先生" } } == true }
        val basic = basic()!!
        // The customer's card is as tall as its lines: the demand's buttons follow it on screen; its dial icon asks to dial him.
        waitFor("the demand's buttons") { basic.findText("编辑") != null && basic.findText("导入") != null }
        // The card's dial icon is iv_right; a nonzero size shows it was laid out.
        val dial = basic.findViewById<View>(ViewIds.iv_right)
        assertTrue(dial.width > 0 && dial.height > 0)
        click(dial)
        waitFor("the dial question") { texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("确认拨打:13500000001") }
        // The dial dialog is closed before 编辑 is tapped, so the dialog does not stay over the
        // basic tab.
        ShadowDialog.getLatestDialog().dismiss()
        click(basic.findText("编辑")!!)
        // 编辑 starts CustomerEditActivity rather than editing in place.
        assertEquals(CustomerEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Scrolling first lets position 5 be laid out; an off-screen position has no view holder
        // to click.
        activity.binding.tabList.scrollToPosition(5)
        waitFor("the focus tab's entry") { activity.binding.tabList.findViewHolderForAdapterPosition(5) != null }
        activity.binding.tabList.findViewHolderForAdapterPosition(5)!!.itemView.performClick() // 客户关注
        fun focus() = nav.childFragmentManager.fragments.firstOrNull { it is FocusOnFragment }?.view
        waitFor("the focus tab") { focus()?.findText("编辑")?.isShown == true }
        // Before 编辑 is tapped, 保存 exists but is hidden; the tap shows it together with 取消.
        assertFalse(focus()!!.findText("保存")!!.isShown)
        click(focus()!!.findText("编辑")!!)
        assertTrue(focus()!!.findText("取消")!!.isShown && focus()!!.findText("保存")!!.isShown)
    }
}
