/*
 * Checks that CustomerCreateAndEditActivity refuses to save a customer entered without a mobile
 * and saves one that has a mobile and a title. The first submit must show a dialog and leave the
 * server's customer count unchanged. After the missing fields are filled in, the second submit
 * must finish the activity, store the record, and return its id with RESULT_OK.
 */
package com.jalratix.fangyouquan.main.ui.customer

import android.app.Activity
import app.res.ResourceIdMapM
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerCreateAndEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.jalratix.fangyouquan.main.ui.findText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomerCreateAndEditActivityTest {
    @Test
    fun aCustomerWithoutMobileIsRefusedAndAFullOneIsSaved() {
        val server = customerServer()
        val activity = Robolectric.buildActivity(CustomerCreateAndEditActivity::class.java).setup().get()
        // This count is taken before any submit, so a refused submit that still added a record
        // would fail the next check.
        val before = server.list("customers").size

        // The name goes into the field bound as phoneEdit: the saved record's CustName is this
        // text, and codeEdit below carries the mobile.
        activity.binding.phoneEdit.setText("王小明")
        activity.binding.submitButton.performClick()
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(refusal.isShowing)
        assertEquals(before, server.list("customers").size)

        // The refusal dialog is dismissed before the retry, so the dialog the second submit might
        // show is a new one.
        refusal.dismiss()
        activity.binding.codeEdit.setText("13700000000")
        // Picking 女士 is what should store Sex as 2.
        activity.window.decorView.findText("女士")!!.performClick()
        Thread.sleep(600) // past the click guard
        activity.binding.submitButton.performClick()
        waitFor("the save") { activity.isFinishing }

        val saved = server.list("customers").single { it["CustName"] == "王小明" }
        // Sex may come back as 2 or 2.0, so it goes through a string and a double to an int; for
        // example, "2.0" becomes 2.0 and then 2.
        assertEquals(listOf("13700000000", 2), listOf(saved["Mobile"], saved["Sex"].toString().toDouble().toInt()))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent must carry the id the server gave the new record, under customer_id.
        assertEquals(saved["CustomerId"], shadowOf(activity).resultIntent.getStringExtra("customer_id"))
        assertEquals(activity.getString(ResourceIdMapM.submit_succeed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
