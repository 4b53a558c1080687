package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.texts
import android.content.Intent
import app.prefs.getPref
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.projectcustomer.HomeCustomerActivity
import com.jalratix.fangyouquan.main.ui.projectcustomer.ProjectCustomerActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProjectCustomerActivityTest {
    @Test
    fun theLocalProjectsCustomersAreListedNotOtherCitiesOnes() {
        // 李娜 (2001) looks after 滨江花园 (local) and 星河湾 (other city); 张伟 reported a customer to each.
        val server = customerServer("2001")
        val app = RuntimeEnvironment.getApplication()
        startHome("her report look permission (local projects)") { getPref(app, "ReportLookPermission", -1) == 1 }
        val intent = Intent(app, ProjectCustomerActivity::class.java).putExtra("MSG_FYQ_STATUS", 99)
        val activity = Robolectric.buildActivity(ProjectCustomerActivity::class.java, intent).setup().get()
        val page = activity.window.decorView

        // The reports on 滨江花园 (rule 101; other tests add theirs) are listed; 星河湾's are not.
        val local = server.list("reports").filter { it["RuleId"].toString().removeSuffix(".0") == "101" }.map { it["CustName"] as String }
        waitFor("the project's customers") { texts(page).any { t -> local.any { t.contains(it) } } }
        assertFalse(texts(page).any { it.contains("星河湾") })
    }

    @Test
    fun theHomeCustomerScreenListsTheLocalProjectsILookAfter() {
        customerServer("2001")
        val activity = Robolectric.buildActivity(HomeCustomerActivity::class.java).setup().get()
        val page = activity.window.decorView
        waitFor("my projects") { texts(page).contains("滨江花园") }
        assertFalse(texts(page).contains("星河湾"))
    }
}
