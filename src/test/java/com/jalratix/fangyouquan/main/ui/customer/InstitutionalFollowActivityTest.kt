package com.jalratix.fangyouquan.main.ui.customer

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.EntryFollowActivity
import com.jalratix.fangyouquan.main.ui.company.agent.FollowListActivity
import com.jalratix.fangyouquan.main.ui.company.agent.StoreEntryFollowActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.institutional_follow.InstitutionalFollowActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.jalratix.fangyouquan.main.ui.pickDate

@RunWith(RobolectricTestRunner::class)
class InstitutionalFollowActivityTest {
    @Test
    fun theStoreFollowsAreListedAndTheActionOpensTheFollowForm() {
        val server = customerServer()
        startHome() // the filter menus come from the search settings it stores
        server.list("storeFollows").add(linkedMapOf("FollowId" to 990, "Name" to "机构测试门店", "FollowType" to "拜访", "EmpName" to "张伟",
            "FollowTime" to linkedMapOf("TimeStamp" to 0L, "TimeText" to "2026-01-08"), "StoreType" to "1", "Content" to "门店拜访"))
        val activity = Robolectric.buildActivity(InstitutionalFollowActivity::class.java).setup().visible().get()
        // The time filter's 确定 starts a refresh, which the layout takes only once the first one has ended.
        waitFor("the follows") { texts(activity.window.decorView).any { it.contains("机构测试门店") } && activity.binding.smartRefreshLayout.state == RefreshState.None }
        // The filter tabs below the toolbar, the list inside its refresh layout.
        assertTrue(activity.binding.toolbar.bottom <= activity.binding.menuTabs.top)
        assertSame(activity.binding.smartRefreshLayout, activity.binding.recyclerView.parent)
        waitFor("the action") { activity.window.decorView.findText("门店跟进") != null }
        click(activity.window.decorView.findText("门店跟进")!!)
        assertEquals(StoreEntryFollowActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // 跟进时间: start and end picked (2026-03-01) one below the other, then 确定 leaves that day's follows.
        waitFor("the filter menus") { activity.binding.dropMenu.childCount == 3 }
        click(activity.binding.menuTabs.findViewHolderForAdapterPosition(1)!!.itemView)
        val start = activity.findViewById<TextView>(ViewIds.frame_detail_title_text)
        val end = activity.findViewById<TextView>(ViewIds.frame_detail_subtitle_text)
        waitFor("the time panel") { start.isShown }
        assertEquals(listOf("开始时间", "结束时间"), listOf(start.hint.toString(), end.hint.toString()))
        assertTrue(start.bottom <= end.top)
        for (field in listOf(start, end)) {
            click(field)
            pickDate(2026, 3, 1) // year, March, 1
            waitFor("the date picked") { field.text.toString() == "2026-03-01" }
        }
        click(activity.findViewById(ViewIds.end_text))
        val list = activity.binding.recyclerView
        waitFor("that day's follows") { texts(list).any { it.contains("佳家房产东门店") } && texts(list).none { it.contains("机构测试门店") } }
        assertTrue("部门类型：外部门店" in texts(list)) // its StoreType 1, named as the 部门类型 filter names it
        // The seed's follow may be looked at: its 查看详情 opens it.
        val detail = list.findViewById<View>(com.jalratix.fangyouquan.R.id.follow_detail)
        assertTrue(detail.isShown)
        click(detail)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EntryFollowActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("FOLLOW_ID", 0))
        val page = Robolectric.buildActivity(EntryFollowActivity::class.java, opened).setup().get().window.decorView
        waitFor("the follow's store and its type") { texts(page).any { it.startsWith("门店：佳家房产东门店 外部门店") } }
    }

    @Test
    fun aStoresFollowListHoldsItsOwnFollowsOnly() {
        val server = customerServer()
        server.list("storeFollows").add(linkedMapOf("FollowId" to 991, "StoreId" to "D301", "Name" to "别家门店", "FollowType" to "电话回访",
            "EmpName" to "张伟", "FollowTime" to linkedMapOf("TimeStamp" to 0L, "TimeText" to "2026-03-02 09:00"), "Content" to "别家门店的跟进"))
        // As the store detail's 跟进列表 opens it for D201.
        val intent = Intent(RuntimeEnvironment.getApplication(), FollowListActivity::class.java)
            .putExtra("DEPT_ID", "D201").putExtra("DeptName", "佳家房产东门店").putExtra("StoreType", "1")
        val activity = Robolectric.buildActivity(FollowListActivity::class.java, intent).setup().visible().get()
        val page = activity.window.decorView
        waitFor("the store's follows") { texts(page).contains("与店长沟通新盘带看") }
        assertTrue(texts(page).none { it.contains("别家门店") })
        // Titled with the store's name in its title bar.
        assertTrue(activity.supportActionBar!!.isShowing && "佳家房产东门店" in texts(page))
    }
}
