package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.texts
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.toke.TokeActivity
import com.jalratix.fangyouquan.main.ui.toke.TokeCustomerFragment
import com.jalratix.fangyouquan.main.ui.message.CustomerListActivity
import android.content.Intent
import com.jalratix.fangyouquan.main.ui.startHome
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokeCustomerTabTest {
    @Test
    fun theHomeCustomerTabListsTheAgentsReports() {
        startBackend(cityChosen = true)
        val server = customerServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.window.decorView.findView<BottomNavigationView>()!!.selectedItemId = 1

        fun tab() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<TokeCustomerFragment>().firstOrNull()?.view
        // Newest first: the agent's latest report leads the list.
        val latest = server.list("reports").last { it["EmpId"] == "1001" }["CustName"] as String
        waitFor("the customer tab's reports") { tab()?.let { v -> texts(v).any { it.contains(latest) } } == true }
        assertEquals("客户列表", tab()!!.findView<Toolbar>()!!.menu.getItem(0).title.toString())

        // 客户列表 opens the customer list on its 报备 tab.
        startHome()
        tab()!!.findView<Toolbar>()!!.menu.performIdentifierAction(tab()!!.findView<Toolbar>()!!.menu.getItem(0).itemId, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CustomerListActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(CustomerListActivity::class.java, next).setup().get()
        fun tabs() = list.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first().bindingOf.tabLayout1
        waitFor("the report tab") { tabs().getTabAt(tabs().selectedTabPosition)?.text == "报备" }
    }

    @Test
    fun thePersonalTabsShareEntryOpensTheShareFigures() {
        customerServer()
        // As the personal tab starts it: TokeActivity.start(context, R.id.toke_entry).
        val intent = Intent(RuntimeEnvironment.getApplication(), TokeActivity::class.java).putExtra("FRAGMENT_ID", com.jalratix.fangyouquan.R.id.toke_entry)
            .putExtra("SEARCH_KEY", "").putExtra("DAI_KAN_CODE", 0)
        val activity = Robolectric.buildActivity(TokeActivity::class.java, intent).setup().get()
        waitFor("the share figures") { texts(activity.window.decorView).containsAll(listOf("分享拓客", "盘源", "名片")) }
        assertTrue(texts(activity.window.decorView).none { it.contains("null") }) // each card's 分享/浏览/获客 counts
    }
}
