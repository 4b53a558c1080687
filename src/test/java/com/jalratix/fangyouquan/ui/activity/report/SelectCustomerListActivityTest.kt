/*
 * Tests the customer picker used when filling a report. The RULE_ARRAY_NUMBER extra carries phone
 * numbers already on the report, and tapping a row with one of them only raises a toast. Accepted
 * taps raise the count text, and confirming returns the picked PhoneBook entries under
 * CUSTOMER_LIST with RESULT_OK. A pull-to-refresh reloads the first page and clears every pick,
 * bringing the count back to zero and disabling confirm.
 */
package com.jalratix.fangyouquan.ui.activity.report

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.entity.response.PhoneBook
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.ui.activity.estate.olderSignedIn
import com.jalratix.widget.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job: pick own customers for a report - one already on the report is refused, the picked ones go back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SelectCustomerListActivityTest {
    @Test
    fun picksACustomerAndRefusesOneAlreadyAdded() {
        olderSignedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCustomerListActivity::class.java)
            .putStringArrayListExtra("RULE_ARRAY_NUMBER", arrayListOf("13500000001"))
        val activity = Robolectric.buildActivity(SelectCustomerListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue("customers listed", waitUntil { root.findText("刘女士  13500000002") != null })
        // 13500000001 is in RULE_ARRAY_NUMBER, so this tap is refused; the count reaching exactly
        // one after the next tap shows it added nothing.
        root.findText("陈先生  13500000001")!!.performClick()
        assertEquals("该私客已添加！", ShadowToast.getTextOfLatestToast())
        root.findText("刘女士  13500000002")!!.performClick()
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.tv_count).text.toString() == "已选择1个私客" })
        Thread.sleep(1100)
        activity.findViewById<TextView>(R.id.tv_sure).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getParcelableArrayListExtra<PhoneBook>("CUSTOMER_LIST")!!
        // Only 13500000002 comes back, so the refused row never joined the picks.
        assertEquals(listOf("13500000002"), picked.map { it.contactNumber })
    }

    @Test
    fun aRefreshDropsThePicksFromTheCount() {
        olderSignedIn()
        // Started without extras, so no phone number counts as already added and any row can be
        // picked.
        val activity = Robolectric.buildActivity(SelectCustomerListActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue("customers listed", waitUntil { root.findText("刘女士  13500000002") != null })
        root.findText("刘女士  13500000002")!!.performClick()
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.tv_count).text.toString() == "已选择1个私客" })
        // A pull-to-refresh reloads page 1, which unchecks every row.
        activity.findViewById<SwipeRecyclerView>(R.id.swipeRecyclerView).startRefresh()
        // Picks are dropped along with the old rows, so the count returns to zero.
        assertTrue("count after the refresh", waitUntil { activity.findViewById<TextView>(R.id.tv_count).text.toString() == "已选择0个私客" })
        // With nothing picked the confirm button is disabled.
        assertFalse(activity.findViewById<TextView>(R.id.tv_sure).isEnabled)
    }
}
