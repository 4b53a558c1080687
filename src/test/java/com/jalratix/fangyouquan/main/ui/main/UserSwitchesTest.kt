package com.jalratix.fangyouquan.main.ui.main

import android.content.Intent
import android.view.View
import app.prefs.getPref
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.SearchAgentActivity
import com.jalratix.fangyouquan.main.ui.company.store.SearchStoreActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home start stores the signed-in user's server switches; the screens follow them. */
@RunWith(RobolectricTestRunner::class)
class UserSwitchesTest {
    @Test
    fun theMoEntryAndAddCompanyShowForTheUserWhoseConfigurationAllowsThem() {
        val app = RuntimeEnvironment.getApplication()
        // 李娜's configuration allows both, 张伟's neither.
        for ((mobile, password, allowed) in listOf(Triple("13900000002", "store8888", true), Triple("13800000001", "abc123456", false))) {
            startBackend(cityChosen = true)
            logIn(mobile, password)
            startHome("$mobile's switches") { getPref(app, "IsMoDock", !allowed) == allowed && getPref(app, "IsAddCompany", !allowed) == allowed }

            // The report form's "add customer" menu offers MO宝.
            val form = Robolectric.buildActivity(ReportActivity::class.java, Intent(app, ReportActivity::class.java).putExtra("reportType", 0)).setup()
            click(form.get().binding.customerView.findViewById(R.id.iconImage))
            val menu = shadowOf(app).latestPopupWindow.contentView
            assertEquals(mobile, allowed, menu.findText("MO宝")!!.visibility == View.VISIBLE)
            form.pause().stop().destroy()

            // The store list's add button (添加公司 / 添加门店) shows.
            val stores = Robolectric.buildActivity(SearchStoreActivity::class.java).setup()
            val add = stores.get().findViewById<View>(R.id.secondImage)
            assertEquals(mobile, allowed, add.visibility == View.VISIBLE)
            if (allowed) {
                click(add)
                val sheet = ShadowDialog.getLatestDialog().window!!.decorView
                assertTrue(waitUntil { sheet.findText("添加公司")?.isShown == true })
            }
            stores.pause().stop().destroy()

            // The agent list's 添加经纪人 entry shows.
            val agents = Robolectric.buildActivity(SearchAgentActivity::class.java).setup()
            assertEquals(mobile, allowed, shadowOf(agents.get()).optionsMenu.findItem(R.id.add).isVisible)
            agents.pause().stop().destroy()
        }
    }
}
