/*
 * Checks that CustomerEditActivity, given a CustomerInfoReq for 刘女士 (C1002), saves the description
 * and WeChat id typed into it. Fields are found by their hint through a recursive search of the
 * view tree. The test then reads the intention the server stored on that customer's record.
 */
package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.texts
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jalratix.fangyouquan.main.data.request.CustomerInfoReq
import com.jalratix.fangyouquan.main.ui.intention.CustomerEditActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomerEditActivityTest {
    /**
     * Searches depth-first in child order and returns the first EditText whose hint equals the
     * given text exactly, or null when none matches. For example, a hint of 客户描述 with no such
     * field gives null, which the wait below treats as not loaded yet.
     */
    private fun edit(view: View, hint: String): EditText? = when {
        view is EditText && view.hint == hint -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { edit(view.getChildAt(it), hint) }
        else -> null
    }

    @Test
    fun theCustomersIntentionIsRegistered() {
        val server = customerServer()
        // The constructor arguments are positional; the name 刘女士 and the id C1002 match the record
        // that the assertion below reads from the server.
        val customer = CustomerInfoReq("网络推广", "刘女士", "C1002", "C1002", false, 0, "13500000002", 2, true, 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerEditActivity::class.java).putExtra("CUSTOMER", customer)
        val activity = Robolectric.buildActivity(CustomerEditActivity::class.java, intent).setup().get()
        val page = activity.window.decorView

        // The description field and the name line must both show before anything is typed, so the
        // text is not set on a form still being bound.
        waitFor("the intention") { edit(page, "客户描述") != null && texts(page).any { it == "客户姓名：刘女士" } }
        edit(page, "客户描述")!!.setText("想换三房，预算五百万")
        edit(page, "微信号")!!.setText("liu_wx")
        Thread.sleep(600) // past the click guard
        // commit is the button bound as the form's submit.
        activity.binding.commit.performClick()

        waitFor("the save") { activity.isFinishing }
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast())
        @Suppress("UNCHECKED_CAST")
        val saved = server.list("customers").first { it["CustomerId"] == "C1002" }["CustomerIntention"] as Map<String, Any?>
        // 私客意向 is never typed in this test, yet it is expected as the stored IntentionType.
        assertEquals(listOf("想换三房，预算五百万", "liu_wx", "私客意向"), listOf(saved["CustRemark"], saved["WechatCode"], saved["IntentionType"]))
    }
}
