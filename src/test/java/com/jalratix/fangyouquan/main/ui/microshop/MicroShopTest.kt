/*
 * Tests the micro shop screen against the shared test backend. Each test writes the agent's estate
 * ids straight into the server's "microShops" map and then opens the shop. The first test pins an
 * estate through a row's long-press menu. It then reads the new order from that same list. The
 * second test opens the shop from the personal tab, filters it through the 更多 panel, and resets
 * the filter.
 */
package com.jalratix.fangyouquan.main.ui.microshop

import com.jalratix.fangyouquan.main.ui.company.shownTexts
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.personal.openPersonalTab
import com.jalratix.fangyouquan.main.ui.personal.signedInServer
import com.jalratix.fangyouquan.main.ui.personal.user
import com.jalratix.fangyouquan.main.widget.dropmenu.EstateMoreMenu
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A screen tall enough for the shop's rows under its toolbar and filter tabs.
@org.robolectric.annotation.Config(qualifiers = "h900dp")
@RunWith(RobolectricTestRunner::class)
class MicroShopTest {
    /**
     * One backend is shared by both tests. The shop lists set here stay in its data for later
     * tests.
     */
    private val server = TestBackend.server

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theShopsEstatesShowAndOneIsPinnedToTheTop() {
        // An agent of our own (4905) keeps 滨江花园 (101) and then 星河湾 (102) in the shop.
        signInOwnAgent("4905", "林芳")
        // Creates the map and the agent's list when no earlier test has. shop is the server's own
        // list, so the wait below sees the pin without another lookup.
        val shop = (server.data.getOrPut("microShops") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)
            .getOrPut("4905") { ArrayList<Int>() } as MutableList<Int>
        // Cleared first so that ids from earlier runs can't change the order. The starting order
        // is 101, then 102.
        shop.clear()
        shop.addAll(listOf(101, 102))

        val screen = Robolectric.buildActivity(MicroShopActivity::class.java).setup().get()
        // Both names must show, because the rows load from the server after setup.
        waitUntil("the shop's estates") { "星河湾" in screen.shownTexts() && "滨江花园" in screen.shownTexts() }
        // the toolbar's search and share read as such
        val bar = org.robolectric.Shadows.shadowOf(screen).optionsMenu
        // The options menu has exactly two items, in this order.
        assertEquals(listOf("搜索", "分享"), (0 until bar.size()).map { bar.getItem(it).title.toString() })
        val list = screen.binding.includedBar.recyclerView
        // single() fails if no visible row, or more than one, shows 星河湾.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("星河湾") != null }
        row.performLongClick()
        // The row's menu: 删除, 置顶.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 is 置顶, because the menu reads 删除 at 0 and 置顶 at 1.
        menu.listView.performItemClick(null, 1, 1)
        // Pinning moves 102 to the front of the server's list.
        waitUntil("the pin to reach the server") { shop.first() == 102 }
        // After the pin, the order is 102 then 101.
        assertEquals(listOf(102, 101), shop.filter { it == 101 || it == 102 })
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theMoreFilterPicksBySaleStatusAndClearsOnReset() {
        // 周微 (1434) keeps 滨江花园 (101, 现房) and 星河湾 (102, 期房); the shop is opened from the personal tab.
        signedInServer(server.user("1434", "周微"))
        (server.data.getOrPut("microShops") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)["1434"] = arrayListOf(101, 102)
        val (home, page) = openPersonalTab("周微")
        waitUntil("the banner") { page.findText("我的微店") != null }
        click(page.findText("我的微店")!!)
        // Built from the intent the banner click started, so the shop gets whatever extras the
        // personal tab set.
        val screen = Robolectric.buildActivity(MicroShopActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Each 确定 starts a refresh, which the layout takes only once the one before has ended.
        fun settled() = screen.binding.includedBar.smartRefreshLayout.state == RefreshState.None
        waitUntil("the shop's estates and its 更多 tab", { screen.shownTexts() }) { "滨江花园" in screen.shownTexts() && "更多" in screen.shownTexts() && settled() }

        fun more(): EstateMoreMenu {
            val tabs = screen.binding.tabLayout
            // Clicks the tab whose custom view shows 更多. single() fails if that text is on no tab,
            // or on more than one.
            click((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.customView?.findText("更多") != null }.view)
            // The 更多 panel is the content of the app's latest popup window, which must be showing.
            val panel = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.also { assertTrue(it.isShowing) }.contentView as EstateMoreMenu
            waitUntil("the 更多 panel") { panel.findText("期房")?.isShown == true }
            return panel
        }
        val menu = more()
        // Walks up the parents to the first clickable view, because the label itself may not take
        // clicks.
        fun clickable(v: android.view.View): android.view.View = if (v.isClickable) v else clickable(v.parent as android.view.View)
        click(clickable(menu.findText("期房")!!))
        click(menu.findText("确定")!!)
        // Only 期房 is picked, so 星河湾 (102, 期房) stays and 滨江花园 (101, 现房) goes.
        waitUntil("the 期房 rows", { screen.shownTexts() }) { "滨江花园" !in screen.shownTexts() && "星河湾" in screen.shownTexts() && settled() }
        // 重置 and 确定: the 现房 滨江花园 is back.
        val again = more()
        // 重置 clears the 期房 pick. The next 确定 then refreshes with no sale-status filter.
        click(again.findText("重置")!!)
        click(again.findText("确定")!!)
        waitUntil("all rows again", { screen.shownTexts() }) { "滨江花园" in screen.shownTexts() && "星河湾" in screen.shownTexts() }
    }
}
