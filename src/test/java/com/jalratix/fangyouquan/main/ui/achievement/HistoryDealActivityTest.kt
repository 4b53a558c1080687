/*
 * Checks HistoryDealActivity's totals, its layout and its status-tab filtering for two signed-in
 * agents. The first two tests wait on startHome until the DealCommissionTotal preference holds the
 * server's switch (0 or 1) before building the deal screen, because they expect different subtitle
 * formats under each value. Lists are read by forcing measure and layout on the RecyclerView and
 * collecting its texts. Before a tab is switched, the tests wait for the SmartRefreshLayout to
 * return to RefreshState.None.
 */
package com.jalratix.fangyouquan.main.ui.achievement

import android.view.View
import app.prefs.getPref
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryDealActivityTest {
    @Test
    fun theDealsShowTheirTotalsAndListByStatusTab() {
        signIn()
        // 张伟's server switch: commission figures
        startHome("the commission switch") { getPref(org.robolectric.RuntimeEnvironment.getApplication(), "DealCommissionTotal", -1) == 0 }
        val activity = Robolectric.buildActivity(HistoryDealActivity::class.java).setup().get()
        val list = activity.binding.content.recyclerView
        // Rows exist only after a measure and layout pass, and the 1080x3000 box limits how many
        // rows get bound, so rows below it are never read.
        fun shown() = list.run { measure(0, 0); layout(0, 0, 1080, 3000); texts(this) }
        // Under switch 0 the total has two decimals, as in 24.80, and the badge is given in 万元.
        assertTrue(waitUntil { activity.binding.subtitleText.text.toString() == "24.80" })
        assertEquals("13.60万元", activity.binding.badgeText.text.toString())
        // Stacked, none over another: the toolbar (back, title), the totals, the status tabs, then the list.
        val b = activity.binding
        // getLocationInWindow fills [x, y], so index 1 is the view's top edge in window
        // coordinates.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertEquals("成交", b.toolbar.title.toString())
        // Each bottom edge (top plus height) must not pass the next view's top, which proves the
        // four sections stack without overlap; the wait lets the layout settle first.
        assertTrue(waitUntil { top(b.toolbar) + b.toolbar.height <= top(b.collapsingToolbar) && b.collapsingToolbar.findText("佣金总额") != null &&
            top(b.collapsingToolbar) + b.collapsingToolbar.height <= top(b.tabLayout) && top(b.tabLayout) + b.tabLayout.height <= top(b.content.root) })
        assertTrue(waitUntil { shown().any { it.contains("孙女士") } })
        // her deal's row names its contract room
        assertTrue(shown().toString(), list.findText("成交单位：6栋-2101")?.isShown == true)
        // the list settles (its refresh header closes) before the user picks another tab
        assertTrue(waitUntil { activity.binding.content.smartRefreshLayout.state == RefreshState.None })
        // Index 2 is the third status tab; finding 钱先生 and no 孙女士 shows that the list is replaced
        // on a tab switch, not appended to.
        activity.binding.tabLayout.getTabAt(2)!!.select()
        assertTrue(waitUntil { shown().any { it.contains("钱先生") } })
        assertFalse(shown().any { it.contains("孙女士") })
    }

    @Test
    fun theMenuOpensThePastDealsInContractAmounts() {
        // 李娜's server switch: contract amounts
        signIn("13900000002")
        startHome("the contract amounts switch") { getPref(org.robolectric.RuntimeEnvironment.getApplication(), "DealCommissionTotal", -1) == 1 }
        val current = Robolectric.buildActivity(HistoryDealActivity::class.java).setup().get()
        // clickMenuItem runs the options item handler. The intent it starts is only captured, and
        // the next line builds a second HistoryDealActivity from it.
        org.robolectric.Shadows.shadowOf(current).clickMenuItem(com.jalratix.fangyouquan.R.id.action_history_deal)
        val next = org.robolectric.Shadows.shadowOf(current).nextStartedActivity
        val activity = Robolectric.buildActivity(HistoryDealActivity::class.java, next).setup().get()
        val list = activity.binding.content.recyclerView
        // the past deals' contract total, in 万元 without decimals
        // the list settles before the user picks another tab
        assertTrue(waitUntil { activity.binding.subtitleText.text.toString() == "450" && activity.binding.content.smartRefreshLayout.state == RefreshState.None })
        activity.binding.tabLayout.getTabAt(2)!!.select()
        assertTrue(waitUntil { list.run { measure(0, 0); layout(0, 0, 1080, 3000); texts(this) }.any { it.contains("冯先生") } })
    }

    @Test
    fun anotherAgentSeesOnlyHisOwnDeals() {
        signIn("13900000002")
        val activity = Robolectric.buildActivity(HistoryDealActivity::class.java).setup().get()
        // 李娜 has no deals: 张伟's are neither counted nor listed
        assertTrue(waitUntil { activity.binding.subtitleText.text.isNotEmpty() && activity.binding.content.smartRefreshLayout.state == RefreshState.None })
        // An empty total may be written as 0 or as 0.00, so both are accepted; the isNotEmpty in
        // the wait keeps the regex from running before the first load.
        assertTrue(activity.binding.subtitleText.text.toString().matches(Regex("0(\\.00)?")))
        assertFalse(activity.binding.content.recyclerView.run { measure(0, 0); layout(0, 0, 1080, 3000); texts(this) }.any { it.contains("孙女士") })
    }
}
