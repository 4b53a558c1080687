/*
 * Registers a site intention for a customer added straight to the backend list, opening the screen
 * with that customer's id, a rule id and an empty referral id. The test waits until the form shows
 * the stored remark, then edits it and commits. It then reads the backend record to confirm the
 * new remark and the intention type the save set.
 */
package com.jalratix.fangyouquan.main.ui.customer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jalratix.fangyouquan.main.ui.intention.IntentionRegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IntentionRegistrationActivityTest {
    /**
     * Searches the view tree depth first for the first EditText whose hint equals hint, and
     * returns null when none matches, so callers can poll it before the form is built.
     */
    private fun edit(view: View, hint: String): EditText? = when {
        view is EditText && view.hint == hint -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { edit(view.getChildAt(it), hint) }
        else -> null
    }

    @Test
    fun theSiteIntentionIsRegisteredForTheCustomer() {
        val server = customerServer()
        server.list("customers").add(linkedMapOf("CustomerId" to "C1901", "CustomerCode" to "C1901", "EmpId" to "1001",
            "CustName" to "吴先生", "Mobile" to "13500001901", "MobileCode" to "+86", "Sex" to 1,
            "CustomerIntention" to linkedMapOf<String, Any?>("CustRemark" to "看重学区")))
        val intent = Intent(RuntimeEnvironment.getApplication(), IntentionRegistrationActivity::class.java)
            .putExtra("customer_id", "C1901").putExtra("rule_id", 101).putExtra("referral_id", "")
        val activity = Robolectric.buildActivity(IntentionRegistrationActivity::class.java, intent).setup().get()
        val page = activity.window.decorView

        waitFor("the registration") { edit(page, "客户描述")?.text?.toString() == "看重学区" }
        edit(page, "客户描述")!!.setText("到访案场，关注三房")
        Thread.sleep(600) // past the click guard
        activity.binding.commit.performClick()

        waitFor("the save") { activity.isFinishing }
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast())
        @Suppress("UNCHECKED_CAST")
        val saved = server.list("customers").first { it["CustomerId"] == "C1901" }["CustomerIntention"] as Map<String, Any?>
        // The seeded record has no IntentionType, so the value checked here can only have come
        // from the save.
        assertEquals(listOf("到访案场，关注三房", "案场意向"), listOf(saved["CustRemark"], saved["IntentionType"]))
    }
}
