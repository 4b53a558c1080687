/*
 * Drives the contact report screen through both pickers it starts for a result. The estate picker
 * runs as its own Robolectric activity, while the customer picker's answer is built by hand as a
 * parcelable PhoneBook list. Each result is fed back through receiveResult with the same intent
 * the screen started, so the screen matches it to its request. The test then submits and reads the
 * stored report back from the test backend by the customer's phone number.
 */
package com.jalratix.fangyouquan.ui.activity.report

import android.app.Activity
import android.content.Intent
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.entity.response.PhoneBook
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.ui.activity.estate.SelectReportEstatesActivity
import com.jalratix.fangyouquan.ui.activity.estate.olderSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job: report customers from the own list to estates picked in the estate picker. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ContactCreateReportActivityTest {
    @Test
    fun reportsPickedCustomersToPickedEstates() {
        olderSignedIn()
        val activity = Robolectric.buildActivity(ContactCreateReportActivity::class.java).setup().get()
        val root = activity.window.decorView
        click(root.findText("添加楼盘")!!)
        // nextStartedActivityForResult removes the intent it returns from the queue, so it must be
        // read before the next click starts another screen.
        val estatePick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectReportEstatesActivity::class.java.name, estatePick.intent.component!!.className)
        val picker = Robolectric.buildActivity(SelectReportEstatesActivity::class.java, estatePick.intent).setup().get()
        assertTrue(waitUntil { picker.window.decorView.findText("星河湾\n深圳福田区星河路102号") != null })
        picker.window.decorView.findText("星河湾\n深圳福田区星河路102号")!!.performClick()
        Thread.sleep(1100)
        picker.findViewById<android.view.View>(R.id.tv_sure).performClick()
        // The picker's own result intent is passed to the report screen with RESULT_OK, as if the
        // picker had returned normally.
        shadowOf(activity).receiveResult(estatePick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        click(root.findText("私客")!!)
        val customerPick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectCustomerListActivity::class.java.name, customerPick.intent.component!!.className)
        val book = PhoneBook().apply { custName = "吴女士"; contactNumber = "13600001605" }
        shadowOf(activity).receiveResult(customerPick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("CUSTOMER_LIST", arrayListOf(book)))
        // Both picks must show before submitting: the estate by name, and the customer as name and
        // phone joined by two spaces.
        assertTrue(waitUntil { root.findText("星河湾") != null && root.findText("吴女士  13600001605") != null })
        click(activity.findViewById(R.id.btn_submit))
        assertTrue("saved", waitUntil { activity.isFinishing })
        // single throws unless exactly one stored report carries this phone number, so two saved
        // reports for the customer also fail here.
        val report = backend.TestBackend.server.list("reports").single { it["ContactNumberValue"] == "13600001605" }
        // RuleId is read through Number because the stored value's numeric type is not fixed; it
        // must be 102.
        assertEquals(102L, (report["RuleId"] as Number).toLong())
    }
}
