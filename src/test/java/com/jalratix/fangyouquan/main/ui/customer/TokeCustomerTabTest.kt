package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.texts
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.toke.TokeCustomerFragment
import org.junit.Assert.assertEquals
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
    }
}
