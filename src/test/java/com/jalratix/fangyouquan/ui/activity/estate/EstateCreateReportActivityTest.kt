/*
 * Drives the report form for one estate through Robolectric. open() signs in and starts
 * EstateCreateReportActivity with the rule id 104 and the estate name as extras. The first test
 * types a customer by hand and submits, then checks the toast and the report stored in the
 * backend's "reports" list. It then follows that report through the customer list's two tabs into
 * the customer's detail page. The second test submits with no customer and expects the refusal
 * toast.
 */
package com.jalratix.fangyouquan.ui.activity.estate

import android.content.Intent
import android.widget.EditText
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.customer.CustomerFragment
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import com.jalratix.fangyouquan.main.ui.message.CustomerListActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job: report a customer to the estate the detail page opened the form for; the report holds his customer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EstateCreateReportActivityTest {
    /**
     * Signs in before the activity is built, so its requests are made as that user; RULE_ID 104 is
     * what the stored report's RuleId is later compared to, and ESTATE_NAME is the text the first
     * test looks for on screen.
     */
    private fun open(): EstateCreateReportActivity {
        olderSignedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), EstateCreateReportActivity::class.java)
            .putExtra("RULE_ID", 104L).putExtra("C_RULE_ID", 0L).putExtra("ESTATE_NAME", "前海湾花园")
        return Robolectric.buildActivity(EstateCreateReportActivity::class.java, intent).setup().get()
    }

    @Test
    fun reportsATypedInCustomerToTheEstate() {
        val activity = open()
        val root = activity.window.decorView
        assertTrue(root.findText("前海湾花园") != null)
        click(root.findText("手动添加")!!)
        val inputs = mutableListOf<EditText>()
        // Walks the whole view tree depth-first and keeps EditTexts in tree order; the name is
        // typed into the first one found and the phone into the second.
        fun collect(v: android.view.View) { if (v is EditText) inputs += v else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        // The list is emptied before each poll and rebuilt, so repeated polls don't add up; the
        // wait ends only when exactly two inputs exist after 手动添加 is handled.
        assertTrue(waitUntil { inputs.clear(); collect(root); inputs.size == 2 })
        inputs[0].setText("孔旧表")
        inputs[1].setText("13600001604")
        click(activity.findViewById(R.id.btn_submit))
        // The activity finishing marks the save as done; only then is the toast read.
        assertTrue("saved", waitUntil { activity.isFinishing })
        assertEquals("报备成功", ShadowToast.getTextOfLatestToast())
        // single fails if no report has this phone, or if more than one does, so the number must
        // be unique in the backend list.
        val report = backend.TestBackend.server.list("reports").single { it["ContactNumberValue"] == "13600001604" }
        // Going through Number accepts RuleId whether it is stored as an Int or a Long.
        assertEquals(104L, (report["RuleId"] as Number).toLong())
        // The report holds his customer: the 客户 tab lists it, and its row on the 报备 tab opens the customer's detail.
        com.jalratix.fangyouquan.main.ui.startHome()
        val list = Robolectric.buildActivity(CustomerListActivity::class.java).setup().visible().get()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first()
        // True only while the refresh layout is idle, so a row is not taken from a list that is
        // still reloading.
        fun settled() = fragment.bindingOf.includedBinding.smartRefreshLayout.state == RefreshState.None
        val rows = fragment.bindingOf.includedBinding.recyclerView
        // Looks only at the RecyclerView's attached children, so a row that is scrolled out of
        // view counts as absent; returns the first row whose texts contain the given text.
        fun row(text: String) = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
        assertTrue("the 客户 tab", waitUntil { row("孔旧表") != null && settled() })
        // Tab index 1 switches the list to reports, whose rows show the estate name instead of the
        // customer's.
        fragment.bindingOf.tabLayout1.getTabAt(1)!!.select() // 报备
        assertTrue("the 报备 tab", waitUntil { row("前海湾花园") != null && settled() })
        click(row("前海湾花园")!!)
        // The click only records the intent in the shadow; building the detail activity from that
        // intent gives it the same extras.
        val detail = Robolectric.buildActivity(CustomerDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue("the customer", waitUntil { detail.supportActionBar?.title == "孔旧表" })
    }

    @Test
    fun refusesAFormWithoutCustomer() {
        val activity = open()
        click(activity.findViewById(R.id.btn_submit))
        // Read without waiting, so the refusal toast must be shown during the click itself.
        assertEquals("请添加报备客户", ShadowToast.getTextOfLatestToast())
    }
}
