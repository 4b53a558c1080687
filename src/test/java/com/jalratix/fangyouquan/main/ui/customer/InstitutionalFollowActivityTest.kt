package com.jalratix.fangyouquan.main.ui.customer

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.EntryFollowActivity
import com.jalratix.fangyouquan.main.ui.company.agent.FollowListActivity
import com.jalratix.fangyouquan.main.ui.company.agent.StoreEntryFollowActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.institutional_follow.InstitutionalFollowActivity
import com.jalratix.fangyouquan.main.ui.store_three.ThreeStoreActivity
import customer.filter.SingleChoicePopup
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
import org.robolectric.shadows.ShadowDialog
import com.jalratix.fangyouquan.main.ui.pickDate

@RunWith(RobolectricTestRunner::class)
class InstitutionalFollowActivityTest {
    /** Drags the wheel [field] opens down [index] rows and taps 确定, as a user picks. */
    private fun pick(field: View, index: Int) {
        click(field)
        val popup = ShadowDialog.getLatestDialog() as SingleChoicePopup
        val wheel = popup.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        waitFor("the picker's rows") { wheel.childCount > 0 && wheel.getChildAt(0).height > 0 }
        wheel.smoothScrollBy(0, wheel.getChildAt(0).height * index)
        waitFor("the picker to settle") { wheel.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        popup.findViewById<View>(ViewIds.secondText)!!.performClick()
    }

    /** The form's store loaded ([store]), then a 客户跟进 with its reason and remark, saved with 保存. */
    private fun saveFollow(form: StoreEntryFollowActivity, store: String) {
        waitFor("the store $store") { form.binding.textFollowFollowStoreName.text.toString() == store }
        pick(form.binding.textFollowType, 2) // 面访, 非面访, 客户跟进, 项目培训
        waitFor("the follow form") { form.binding.rvFollow.findViewById<EditText>(ViewIds.followReasonInput) != null }
        form.binding.rvFollow.findViewById<EditText>(ViewIds.followReasonInput).setText("回访")
        form.binding.rvFollow.findViewById<EditText>(ViewIds.followRemarkInput).setText("约店长周末带看")
        click(form.binding.btSave)
        waitFor("the follow saved") { form.isFinishing }
    }

    @Test
    fun theStoreFollowsAreListedAndTheActionOpensTheFollowForm() {
        val server = customerServer()
        startHome() // the filter menus come from the search settings it stores
        val activity = Robolectric.buildActivity(InstitutionalFollowActivity::class.java).setup().visible().get()
        val newest = server.list("storeFollows").last()["Name"] // listed newest first
        waitFor("the follows") { texts(activity.window.decorView).any { it.contains("部门/门店：$newest") } }
        // The filter tabs below the toolbar, the list inside its refresh layout.
        assertTrue(activity.binding.toolbar.bottom <= activity.binding.menuTabs.top)
        assertSame(activity.binding.smartRefreshLayout, activity.binding.recyclerView.parent)
        waitFor("the action") { activity.window.decorView.findText("门店跟进") != null }
        click(activity.window.decorView.findText("门店跟进")!!)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StoreEntryFollowActivity::class.java.name, started.component!!.className)

        // 新增门店跟进 of a 三级门店: picked in 三级门店管理 (宝安三级店, T301), then saved.
        val form = Robolectric.buildActivity(StoreEntryFollowActivity::class.java, started).setup().visible().get()
        pick(form.binding.textStoreTypeValue, 1) // 外部门店, 三级门店
        click(form.binding.textFollowFollowStoreName)
        val picker = shadowOf(form).nextStartedActivityForResult
        val stores = Robolectric.buildActivity(ThreeStoreActivity::class.java, picker.intent).setup().visible().get()
        waitFor("the third-level stores") { stores.window.decorView.findText("宝安三级店") != null }
        click(stores.window.decorView.findText("宝安三级店")!!.parent as View)
        shadowOf(form).receiveResult(picker.intent, shadowOf(stores).resultCode, shadowOf(stores).resultIntent)
        saveFollow(form, "宝安三级店")
        val saved = server.list("storeFollows").last()

        // Listed newest first, as the store's type names it; its 查看详情 opens it.
        val follows = Robolectric.buildActivity(InstitutionalFollowActivity::class.java).setup().visible().get()
        val list = follows.binding.recyclerView
        // The time filter's 确定 below starts a refresh, which the layout takes only once the first one has ended.
        waitFor("the saved follow") { list.getChildAt(0)?.let { "部门/门店：宝安三级店" in texts(it) } == true &&
            follows.binding.smartRefreshLayout.state == RefreshState.None }
        assertTrue("部门类型：三级门店" in texts(list.getChildAt(0)))
        val detail = list.getChildAt(0).findViewById<View>(com.jalratix.fangyouquan.R.id.follow_detail)
        assertTrue(detail.isShown)
        click(detail)
        val opened = shadowOf(follows).nextStartedActivity
        assertEquals(EntryFollowActivity::class.java.name, opened.component!!.className)
        assertEquals(saved["FollowId"], opened.getIntExtra("FOLLOW_ID", 0))
        val page = Robolectric.buildActivity(EntryFollowActivity::class.java, opened).setup().get().window.decorView
        waitFor("the follow's store and its type") { texts(page).any { it.startsWith("门店：宝安三级店 三级门店") } }

        // 跟进时间: start and end picked (2026-03-01) one below the other, then 确定 leaves that day's follows.
        waitFor("the filter menus") { follows.binding.dropMenu.childCount == 3 }
        click(follows.binding.menuTabs.findViewHolderForAdapterPosition(1)!!.itemView)
        val start = follows.findViewById<TextView>(ViewIds.frame_detail_title_text)
        val end = follows.findViewById<TextView>(ViewIds.frame_detail_subtitle_text)
        waitFor("the time panel") { start.isShown }
        assertEquals(listOf("开始时间", "结束时间"), listOf(start.hint.toString(), end.hint.toString()))
        assertTrue(start.bottom <= end.top)
        for (field in listOf(start, end)) {
            click(field)
            pickDate(2026, 3, 1) // year, March, 1
            waitFor("the date picked") { field.text.toString() == "2026-03-01" }
        }
        click(follows.findViewById(ViewIds.end_text))
        waitFor("that day's follows") { texts(list).any { it.contains("佳家房产东门店") } && texts(list).none { it.contains("宝安三级店") } }
        assertTrue("部门类型：外部门店" in texts(list)) // its StoreType 1, named as the 部门类型 filter names it
        // The seed's follow opened: its reason and remark.
        click(list.getChildAt(0).findViewById(com.jalratix.fangyouquan.R.id.follow_detail))
        val seed = Robolectric.buildActivity(EntryFollowActivity::class.java, shadowOf(follows).nextStartedActivity).setup().get().window.decorView
        waitFor("the seed follow's remark") { "备注：与店长沟通新盘带看" in texts(seed) }
        assertTrue("跟进方式：上门拜访  跟进事由：新盘带看" in texts(seed))
    }

    @Test
    fun aStoresFollowListHoldsItsOwnFollowsOnly() {
        customerServer()
        // 中心店 (D101, an outer store) followed through 新增门店跟进 as its store detail opens it.
        val form = Robolectric.buildActivity(StoreEntryFollowActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            StoreEntryFollowActivity::class.java).putExtra("DEPT_ID", "D101").putExtra("StoreType", 1)).setup().visible().get()
        saveFollow(form, "中心店")
        // As the store detail's 跟进列表 opens it for D101.
        val intent = Intent(RuntimeEnvironment.getApplication(), FollowListActivity::class.java)
            .putExtra("DEPT_ID", "D101").putExtra("DeptName", "中心店").putExtra("StoreType", "1")
        val activity = Robolectric.buildActivity(FollowListActivity::class.java, intent).setup().visible().get()
        val page = activity.window.decorView
        waitFor("the store's follow") { texts(page).contains("客户跟进") }
        assertTrue("约店长周末带看" in texts(page)) // its content line: the remark
        assertTrue(texts(page).none { it.contains("与店长沟通新盘带看") }) // 佳家房产东门店's
        // Titled with the store's name in its title bar.
        assertTrue(activity.supportActionBar!!.isShowing && "中心店" in texts(page))
        // The saved follow's row opens it.
        click(page.findText("客户跟进")!!.parent as View)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EntryFollowActivity::class.java.name, opened.component!!.className)
    }
}
