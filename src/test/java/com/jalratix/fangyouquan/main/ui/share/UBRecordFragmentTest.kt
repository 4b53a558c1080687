package com.jalratix.fangyouquan.main.ui.share

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import org.junit.Assert.assertTrue
import com.jalratix.fangyouquan.main.ui.personal.signedInServer
import com.jalratix.fangyouquan.main.ui.personal.waitUntil
import org.junit.Test
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.personal.user
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UBRecordFragmentTest {
    private fun texts(v: android.view.View?): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aVisitorsBrowseHistoryListsTheEstatesTheyViewed() {
        signedInServer()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UBRecordFragment.newInstance(7001)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Each visit's estate line reads "name | price  >".
        waitUntil("the history") { texts(fragment.view).let { t -> t.any { it.startsWith("滨江花园 |") } && t.any { it.startsWith("星河湾 |") } } }
    }

    @Test
    fun theVisitorScreenShowsTheVisitorAndTheirVisits() {
        signedInServer()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), UBrowseActivity::class.java).putExtra("customer_id", 7001)
        val activity = Robolectric.buildActivity(UBrowseActivity::class.java, intent).setup().get()
        // The 最近访问 tab lists the visits and fills the header with the visitor's phone.
        waitUntil("the visits") { texts(activity.window.decorView).let { t -> t.any { it.startsWith("滨江花园 |") } && "13900007001" in t && "最近访问" in t } }
        // The head tells where the visitor came from and their latest visit (星河湾, 2025-12-02).
        waitUntil("the head") { texts(activity.window.decorView).let { t -> "访问来源:楼盘" in t && "最近浏览了 星河湾" in t } }
    }

    @Test
    fun tabsSwitchBetweenCustomersAndShares() {
        EstateBackend.signIn()
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        assertTrue(com.jalratix.fangyouquan.main.ui.waitUntil { shown() is DynamicFragment })
        click(activity.window.decorView.findText("分享动态")!!)
        assertTrue(com.jalratix.fangyouquan.main.ui.waitUntil { shown() is ShareFragment })
    }

    @Test
    fun theSharesVisitorsAndTheSharesThemselvesAreListed() {
        val server = signedInServer(TestBackend.server.user("1438", "钱芳"))
        // 钱芳 shares 滨江花园 from its detail
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(ProjectDetailActivity::class.java, Intent(app, ProjectDetailActivity::class.java).putExtra("rule_id", 101)).setup().visible()
        val root = detail.get().window.decorView
        waitUntil("the estate") { root.findText("滨江花园") != null }
        click(root.findViewById(ViewIds.btn_share))
        waitUntil("the share") { server.list("estateShares").any { it["ShareEmpId"] == "1438" } }
        // its visitors' browses with their dates, then the share itself
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().visible().get()
        waitUntil("the visitors") { texts(activity.window.decorView).containsAll(listOf("浏览了 滨江花园", "2025-12-03 15:40")) }
        click(activity.window.decorView.findText("分享动态")!!)
        waitUntil("the share with its date") { texts(activity.window.decorView).let { t -> "滨江花园" in t && t.any { it.startsWith("发布时间:") } } }
        // the share's snackbar runs out before the next test starts
        detail.pause().stop().destroy()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
    }
}
