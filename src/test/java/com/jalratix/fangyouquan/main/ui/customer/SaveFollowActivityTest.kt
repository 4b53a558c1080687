/*
 * Drives the follow form for customer C1001 after the home start has stored the search configs
 * that supply its modes and reasons. One test picks a mode and a reason, enters content and saves.
 * It then checks the stored record and the customer detail's follow tab. The other test picks the
 * invite reason and checks the layout of the extra form it opens.
 */
package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import com.jalratix.fangyouquan.main.ui.customer.follow.SaveFollowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaveFollowActivityTest {
    @Test
    fun aSavedFollowIsStoredAndListedOnTheCustomer() {
        val server = customerServer()
        val app = RuntimeEnvironment.getApplication()
        // The follow modes and reasons come from the search configs the home stores at start.
        startHome()
        val intent = Intent(app, SaveFollowActivity::class.java).putExtra("customer_id", "C1001")
        val activity = Robolectric.buildActivity(SaveFollowActivity::class.java, intent).setup().get()
        val form = activity.binding

        // All four modes must be loaded before selecting index 1, which the save stores as 电话, as
        // checked below.
        waitFor("the follow modes") { form.spinner.adapter.count == 4 }
        form.spinner.setSelection(1)
        click(form.zipLabel) // past the click guard of the tests before
        waitFor("the reasons") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // secondText is the dialog's confirm button; with the wheel left where it opened, this
        // confirms 回访, as the next line checks.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.secondText).performClick()
        assertEquals("回访", form.zipLabel.text.toString())
        form.nameInput.setText("电话回访，约下周看房")
        Thread.sleep(600) // past the click guard
        form.footerLabel.performClick()

        waitFor("the save") { activity.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // Relies on the new follow being the list's last entry.
        val saved = server.list("customerFollows").last()
        // FollowType is never set on the form, so 私客跟进 can only come from the save.
        assertEquals(listOf("C1001", "电话", "回访", "私客跟进"),
            listOf(saved["CustomerId"], saved["FollowMode"], saved["FollowReason"], saved["FollowType"]))

        // The customer's follow tab lists it.
        val detail = Robolectric.buildActivity(CustomerDetailActivity::class.java,
            Intent(app, CustomerDetailActivity::class.java).putExtra("customer_id", "C1001").putExtra("customer_code", "C1001")).setup().get()
        // The title and the third tab must both be ready, or findViewHolderForAdapterPosition(2)
        // on the next line would give null.
        waitFor("the detail") { detail.supportActionBar?.title == "陈先生" && detail.binding.tabList.findViewHolderForAdapterPosition(2) != null }
        detail.binding.tabList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("the new follow") { texts(detail.window.decorView).any { it.contains("电话回访，约下周看房") } }
    }

    @Test
    fun theInviteReasonOpensTheInviteForm() {
        customerServer()
        startHome()
        val intent = Intent(RuntimeEnvironment.getApplication(), SaveFollowActivity::class.java).putExtra("customer_id", "C1001")
        val activity = Robolectric.buildActivity(SaveFollowActivity::class.java, intent).setup().visible().get()
        val form = activity.binding
        waitFor("the follow modes") { form.spinner.adapter.count == 4 }
        click(form.zipLabel)
        waitFor("the reasons") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val wheel = dialog.findViewById<RecyclerView>(ViewIds.recyclerView)
        // The picker's bar says 取消 and 确定.
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("取消", "确定")))
        // Allows up to 30 rounds; the third argument builds a text from the wheel's texts, item
        // count and height.
        com.jalratix.fangyouquan.main.ui.waitOrFail("the invite reason", 30, { texts(wheel) + wheel.adapter?.itemCount + "/" + wheel.height }) { texts(wheel).contains("邀约带看") }
        // The wheel turned to 邀约带看, then 确定.
        wheel.smoothScrollToPosition(texts(wheel).indexOf("邀约带看"))
        waitUntil(20) { false }
        dialog.findViewById<View>(ViewIds.secondText).performClick()
        assertEquals("邀约带看", form.zipLabel.text.toString())
        // The invite reason must show the item list, holding exactly one entry.
        assertTrue(form.itemList.isShown && form.itemList.adapter!!.itemCount == 1)
        // With the form open each field keeps its label and height, 保存 stays below, and the form scrolls down to the remark.
        waitUntil(5) { false }
        // Labels are compared whole, leading asterisks included.
        assertTrue(texts(form.root).containsAll(listOf("*跟进时间", "*跟进方式", "*跟进事由", "*跟进内容", "待跟进时间", "待跟进备注", "保存")))
        assertTrue(form.spinner.height > 0 && form.footerLabel.height > 0 && form.itemList.height > 0)
        (form.emailInput.parent.parent as NestedScrollView).fullScroll(View.FOCUS_DOWN)
        waitUntil(5) { false }
        // getGlobalVisibleRect returns true only when some part of the view is on screen; the
        // second check keeps the item list above nameLabel.
        assertTrue(form.emailInput.getGlobalVisibleRect(Rect()) && form.itemList.bottom <= form.nameLabel.top)
    }
}
