/*
 * Follows a left message from the list into its detail, checks that the staff reply shows, and
 * checks that a reply sent from the detail reaches the server's stored data. The list's click is
 * captured from Robolectric's record of activities started for a result. That intent then builds
 * the detail activity, so the detail gets exactly the MID extra the list put in. The server from
 * @Before must be running before either activity is built.
 */
package com.jalratix.fangyouquan.main.ui.leavemsg

import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.message.rowOf
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.texts
import com.jalratix.fangyouquan.main.ui.message.viewWithText
import com.jalratix.fangyouquan.main.ui.message.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaveMsgTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        // Kept in a field so the test can read the stored leave messages after replying.
        server = startMessageServer()
    }


    @Test
    fun aLeftMessageShowsItsReplyAndTakesMine() {
        val list = Robolectric.buildActivity(LeaveMsgActivity::class.java).setup().get()
        waitFor("my left messages") { list.texts().containsAll(listOf("报备页面加载慢", "1条回复")) }
        rowOf(list.viewWithText("报备页面加载慢")).performClick()
        val open = shadowOf(list).nextStartedActivityForResult
        // The default of 0 makes a missing MID extra fail the check instead of passing it.
        assertEquals(1, open.intent.getIntExtra("MID", 0))

        val detail = Robolectric.buildActivity(LeaveMsgDetailActivity::class.java, open.intent).setup().get()
        waitFor("the reply") { detail.texts().containsAll(listOf("客服小王", "已反馈技术部门优化，感谢您的建议。")) }
        // An empty reply can't be sent.
        assertEquals(false, detail.binding.btnReply.isEnabled)
        detail.binding.editReply.setText("好的，谢谢")
        click(detail.binding.btnReply)
        waitFor("my reply") { "好的，谢谢" in detail.texts() }
        // single fails if no message, or more than one, has MesId 1. The id is compared to 1L, so
        // it must be stored as a Long. The sent reply has to be the last entry of Replys.
        val replies = server.list("leaveMessages").single { it["MesId"] == 1L }["Replys"] as List<*>
        assertEquals("好的，谢谢", (replies.last() as Map<*, *>)["ReplayMes"])
    }
}
