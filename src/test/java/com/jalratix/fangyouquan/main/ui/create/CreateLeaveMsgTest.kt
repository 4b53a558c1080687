/*
 * Robolectric test of the leave-message form. It waits for the three rows to be bound, picks the
 * first type from the server's list dialog, types a title and a text, submits, and checks that the
 * message server stored the text under that title.
 */
package com.jalratix.fangyouquan.main.ui.create

import android.view.View
import android.widget.EditText
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateLeaveMsgTest {
    @Test
    fun aMessageIsLeft() {
        val server = startMessageServer()
        val form = Robolectric.buildActivity(CreateLeaveMsgActivity::class.java).setup().get()
        fun row(i: Int): View = form.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
        // Row 2 is the last one used. Since row() reads holders without scrolling, waiting for
        // that holder means all three rows are bound.
        waitFor("the form") { form.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        // 留言类型: the types come from the server, in a list dialog
        row(0).performClick()
        waitFor("the types") { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        row(1).findView<EditText>()!!.setText("报备规则咨询")
        row(2).findView<EditText>()!!.setText("滨江花园的报备保护期是多少天？")
        click(form.window.decorView.findText("提交")!!)
        waitFor("the message saved") { form.isFinishing }
        assertEquals("滨江花园的报备保护期是多少天？", server.list("leaveMessages").single { it["MesTitle"] == "报备规则咨询" }["MesInfo"])
    }
}
