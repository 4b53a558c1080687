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
import androidx.appcompat.widget.Toolbar
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.toke.TokeActivity
import org.robolectric.Shadows.shadowOf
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
    fun theShareFiguresOpenTheVisitorsAndSharesLists() {
        EstateBackend.signIn()
        // A share of 滨江花园 (101) by the agent: 李女士 and 陈先生 of the seed browsed it.
        TestBackend.server.list("estateShares") += linkedMapOf("SHId" to 3401, "ShareEmpId" to "1001", "DataId" to 101, "ShareType" to 1,
            "ShareTitle" to "滨江花园分享3401", "Title" to "滨江花园", "ShareCode" to "s3401", "RuleId" to 101, "ShareDate" to System.currentTimeMillis(),
            "BrowseCnt" to 0, "CustCnt" to 0, "DeleteStatus" to 1, "ShareTarget" to "")
        // As the personal tab opens the share figures (TokeActivity on toke_entry); its menu opens ShareActivity.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TokeActivity::class.java)
            .putExtra("FRAGMENT_ID", com.jalratix.fangyouquan.R.id.toke_entry).putExtra("SEARCH_KEY", "").putExtra("DAI_KAN_CODE", 0)
        val toke = Robolectric.buildActivity(TokeActivity::class.java, intent).setup().get()
        lateinit var bar: Toolbar
        fun bars(v: android.view.View?): List<Toolbar> = if (v is Toolbar) listOf(v) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { bars(g.getChildAt(it)) } }.orEmpty()
        waitUntil("the share figures") { bars(toke.window.decorView).firstOrNull { it.menu.size() > 0 }?.also { bar = it } != null }
        bar.menu.performIdentifierAction(bar.menu.getItem(0).itemId, 0)
        val next = shadowOf(toke).nextStartedActivity
        val activity = Robolectric.buildActivity(ShareActivity::class.java, next).setup().get()
        waitUntil("the visitors") { texts(activity.window.decorView).let { t -> "李女士" in t && "陈先生" in t } }
        click(activity.window.decorView.findText("分享动态")!!)
        waitUntil("the shares") { "滨江花园分享3401" in texts(activity.window.decorView) }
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
}
