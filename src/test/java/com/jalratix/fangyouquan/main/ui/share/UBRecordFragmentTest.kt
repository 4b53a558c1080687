/*
 * Covers the share-records screens. UBRecordFragment lists a visitor's browse history,
 * UBrowseActivity shows the visitor's header and visits, and ShareActivity switches between 客户动态
 * (DynamicFragment) and 分享动态 (ShareFragment), with a channel menu and a visited-only switch. Most
 * later tests first share an estate from ProjectDetailActivity as a test-owned employee, wait
 * until estateShares holds the record, then open ShareActivity and read texts from the view tree.
 * Each test ends by destroying its activities and idling the main looper, so pending loads and
 * snackbars finish before the next test. The labelled waitUntil used here is the personal
 * package's; the bare ones are the ui package's.
 */
package com.jalratix.fangyouquan.main.ui.share

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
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
    /**
     * Collects every TextView's text depth-first in child order; a null view, such as a fragment
     * not yet inflated, gives an empty list.
     */
    private fun texts(v: android.view.View?): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aVisitorsBrowseHistoryListsTheEstatesTheyViewed() {
        signedInServer()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The id matches the customer_id given to UBrowseActivity below, so both screens read the
        // same visitor's records.
        val fragment = UBRecordFragment.newInstance(7001)
        // commitNow attaches the fragment synchronously, so fragment.view exists for the polls
        // below.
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
        val screen = Robolectric.buildActivity(ShareActivity::class.java).setup()
        val activity = screen.get()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        // The primary navigation fragment is the destination on screen, so the checks follow tab
        // switches through the NavHostFragment.
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        assertTrue(com.jalratix.fangyouquan.main.ui.waitUntil { shown() is DynamicFragment })
        click(activity.window.decorView.findText("分享动态")!!)
        assertTrue(com.jalratix.fangyouquan.main.ui.waitUntil { shown() is ShareFragment })
        // the lists' loads end with the screen: an answer that lands while the next test sets up runs before its app exists
        screen.pause().stop().destroy()
        // Idling a second of main-looper time lets callbacks posted around the destroy run inside
        // this test.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun theSharesVisitorsAndTheSharesThemselvesAreListed() {
        // A separate employee per test keeps its shares apart from those of other tests using the
        // same backend.
        val server = signedInServer(TestBackend.server.user("1438", "钱芳"))
        // 钱芳 shares 滨江花园 from its detail
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // visible() attaches the window so clicks reach the share button.
        val detail = Robolectric.buildActivity(ProjectDetailActivity::class.java, Intent(app, ProjectDetailActivity::class.java).putExtra("rule_id", 101)).setup().visible()
        val root = detail.get().window.decorView
        waitUntil("the estate") { root.findText("滨江花园") != null }
        click(root.findViewById(ViewIds.btn_share))
        // toList takes a snapshot, so each poll checks a copy rather than the live backend list.
        waitUntil("the share") { server.list("estateShares").toList().any { it["ShareEmpId"] == "1438" } }
        // its visitors' browses with their dates, then the share itself
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().visible().get()
        // The browse line and its time are separate TextViews, so containsAll over the collected
        // texts checks both.
        waitUntil("the visitors") { texts(activity.window.decorView).containsAll(listOf("浏览了 滨江花园", "2025-12-03 15:40")) }
        click(activity.window.decorView.findText("分享动态")!!)
        waitUntil("the share with its date") { texts(activity.window.decorView).let { t -> "滨江花园" in t && t.any { it.startsWith("发布时间:") } } }
        // the share's snackbar runs out before the next test starts
        detail.pause().stop().destroy()
        // Ten seconds of idle time outlasts the snackbar shown after sharing.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
    }

    @Test
    fun theChannelMenuAndTheVisitedSwitchNarrowTheVisitors() {
        val server = signedInServer(TestBackend.server.user("1447", "周敏"))
        com.jalratix.fangyouquan.main.ui.startHome() // the home's start stores the channel options
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(ProjectDetailActivity::class.java, Intent(app, ProjectDetailActivity::class.java).putExtra("rule_id", 101)).setup().visible()
        waitUntil("the estate") { detail.get().window.decorView.findText("滨江花园") != null }
        // shared as a link to the moments (朋友圈) from the poster sheet
        click(detail.get().window.decorView.findViewById(ViewIds.btn_share))
        // Takes the last ShareBottomSheetDialog that is still showing, skipping any dismissed one.
        fun sheet() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<app.browse.ShareBottomSheetDialog>().lastOrNull { it.isShowing }
        // The sheet counts as ready once its QR code image has a drawable.
        waitUntil("the poster sheet's QR code") { sheet()?.findViewById<android.widget.ImageView>(ViewIds.img_code)?.drawable != null }
        click(sheet()!!.findViewById(ViewIds.tv_url)!!)
        // ShareTarget keeps the chosen channel, which the channel menu later filters on.
        waitUntil("the share") { server.list("estateShares").toList().any { it["ShareEmpId"] == "1447" && it["ShareTarget"] == "转发链接至朋友圈" } }
        val root = Robolectric.buildActivity(ShareActivity::class.java).setup().visible().get().window.decorView
        fun shows(text: String) = text in texts(root)
        waitUntil("both visitors") { shows("2025-12-01 10:20") && shows("2025-12-03 15:40") }
        val tab = root.findViewById<android.view.ViewGroup>(ViewIds.tab_view)
        val menu = root.findViewById<android.view.View>(ViewIds.drop_menu)
        // the menu's rows take the taps, not their texts
        fun pick(text: String) {
            // the list's refresh closes (a tab opened again loads its list anew) first: a refresh asked meanwhile is dropped
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // Waits until the SmartRefreshLayout inside the nav host is idle before opening the
            // menu.
            waitUntil("the list's refresh") { root.findViewById<android.view.View>(ViewIds.navHostFragment).findView<com.scwang.smartrefresh.layout.SmartRefreshLayout>()!!.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
            // The tab bar's first child opens the channel drop menu.
            click(tab.getChildAt(0))
            waitUntil("the channels") { menu.findText(text) != null }
            // Walks up from the text through its parents to the first view with a click listener
            // and taps that row.
            click(generateSequence<android.view.View>(menu.findText(text)!!) { it.parent as? android.view.View }.first { it.hasOnClickListeners() })
        }
        // 朋友圈: only 陈先生 came through the moments, where my share went
        pick("朋友圈")
        waitUntil("the moments' visitor") { shows("2025-12-03 15:40") && !shows("2025-12-01 10:20") }
        click(root.findText("分享动态")!!)
        waitUntil("the share") { shows("滨江花园") }
        // 微信好友: only 李女士, and the share list holds just its empty row
        click(root.findText("客户动态")!!)
        waitUntil("the moments' visitor again") { shows("2025-12-03 15:40") }
        pick("微信好友")
        waitUntil("the friend's visitor") { shows("2025-12-01 10:20") && !shows("2025-12-03 15:40") }
        click(root.findText("分享动态")!!)
        fun shares() = root.findViewById<android.view.View>(ViewIds.navHostFragment).findView<androidx.recyclerview.widget.RecyclerView>()
        // One child means the list holds only its empty row, with no estate name shown.
        waitUntil("no share") { shares()?.childCount == 1 && !shows("滨江花园") }
        // 全部 with 只看有访问: only 李女士 came to visit
        click(root.findText("客户动态")!!)
        waitUntil("the friend's visitor again") { shows("2025-12-01 10:20") }
        pick("全部")
        waitUntil("both visitors again") { shows("2025-12-01 10:20") && shows("2025-12-03 15:40") }
        // Idles first so the refresh from the channel pick has closed before the switch asks for a
        // new one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The switch keeps only visitors who visited, leaving one of the two.
        click(root.findViewById(ViewIds.share_switch))
        waitUntil("the visited one") { shows("2025-12-01 10:20") && !shows("2025-12-03 15:40") }
        // Only the detail screen is destroyed; the ten-second idle below lets its snackbar run
        // out.
        detail.pause().stop().destroy()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
    }

    @Test
    fun aTabOpenedAgainAsksForThePickedChannel() {
        val server = signedInServer(TestBackend.server.user("1461", "孙杰"))
        com.jalratix.fangyouquan.main.ui.startHome() // the home's start stores the channel options
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Opens the estate's detail, waits for its name, taps share, and waits until the backend
        // holds this employee's share of that rule id. RuleId is compared as text, so an Int or a
        // String value both match.
        fun share(ruleId: Int, name: String) = Robolectric.buildActivity(ProjectDetailActivity::class.java, Intent(app, ProjectDetailActivity::class.java).putExtra("rule_id", ruleId)).setup().visible().also {
            waitUntil("the estate") { it.get().window.decorView.findText(name) != null }
            click(it.get().window.decorView.findViewById(ViewIds.btn_share))
            waitUntil("the share") { server.list("estateShares").toList().any { s -> s["ShareEmpId"] == "1461" && "${s["RuleId"]}" == "$ruleId" } }
        }
        val first = share(101, "滨江花园") // through no channel
        val screen = Robolectric.buildActivity(ShareActivity::class.java).setup().visible()
        val root = screen.get().window.decorView
        val host = screen.get().supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        // a tab once it is on screen and its list's refresh has closed
        fun tab(type: Class<*>) = host.childFragmentManager.primaryNavigationFragment?.takeIf { type.isInstance(it) }?.view
            ?.takeIf { it.findView<com.scwang.smartrefresh.layout.SmartRefreshLayout>()!!.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        // Texts come only from the tab of the given type once it is on screen and its refresh has
        // closed; otherwise the list is empty, so a poll cannot pass on a stale tab.
        fun shown(type: Class<*>) = texts(tab(type))
        click(root.findText("分享动态")!!)
        waitUntil("the share") { "滨江花园" in shown(ShareFragment::class.java) }
        click(root.findText("客户动态")!!)
        waitUntil("both visitors") { shown(DynamicFragment::class.java).containsAll(listOf("2025-12-01 10:20", "2025-12-03 15:40")) }
        // Opens the channel drop menu from the tab bar's first child.
        click(root.findViewById<android.view.ViewGroup>(ViewIds.tab_view).getChildAt(0))
        val menu = root.findViewById<android.view.View>(ViewIds.drop_menu)
        waitUntil("the channels") { menu.findText("微信好友") != null }
        click(generateSequence<android.view.View>(menu.findText("微信好友")!!) { it.parent as? android.view.View }.first { it.hasOnClickListeners() })
        waitUntil("the friend's visitor") { shown(DynamicFragment::class.java).let { "2025-12-01 10:20" in it && "2025-12-03 15:40" !in it } }
        // 分享动态 opened again lists 微信好友's shares: none, only the empty row
        click(root.findText("分享动态")!!)
        // One child with no estate name means 分享动态 reloaded for 微信好友 and found no shares.
        waitUntil("no share") { tab(ShareFragment::class.java)?.findView<androidx.recyclerview.widget.RecyclerView>()?.childCount == 1 && "滨江花园" !in shown(ShareFragment::class.java) }
        // 星河湾 shared meanwhile: 客户动态 opened again asks anew, and lists its friend's visit too
        val second = share(102, "星河湾")
        click(root.findText("客户动态")!!)
        // The new estate's friend visitor appears while the moments visitor stays out, so the
        // reopened tab asked anew with 微信好友 still chosen.
        waitUntil("the new estate's visitor") { shown(DynamicFragment::class.java).let { "2025-12-02 09:00" in it && "2025-12-03 15:40" !in it } }
        // All three activities are destroyed, and the long idle lets their pending work finish
        // within this test.
        listOf(first, second, screen).forEach { it.pause().stop().destroy() }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
    }
}
