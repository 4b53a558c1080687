/*
 * Covers the complaint list and a complaint's thread against a message test server started before
 * each test. The list opens a thread with startActivityForResult carrying CMID. The test builds
 * ComplaintDetailActivity from that intent and then passes the detail's result code back to the
 * list with receiveResult, after which the list shows the new reply count. The failure test
 * removes the complaint from the server while the thread first loads, then restores it in finally,
 * so that the retry row finds it.
 */
package com.jalratix.fangyouquan.main.ui.complaint

import android.content.Intent
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.message.rowOf
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.texts
import com.jalratix.fangyouquan.main.ui.message.viewWithText
import com.jalratix.fangyouquan.main.ui.message.waitFor
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComplaintTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startMessageServer()
    }


    @Test
    fun aComplaintIsFollowed() {
        val list = Robolectric.buildActivity(ComplaintActivity::class.java).setup().get()
        waitFor("my complaints") { list.texts().containsAll(listOf("滨江花园", "客户：王先生", "1条回复")) }
        val menu = shadowOf(list).optionsMenu
        // The options menu must hold exactly one item, 新建投诉.
        assertEquals(listOf("新建投诉"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        rowOf(list.viewWithText("滨江花园")).performClick()
        val open = shadowOf(list).nextStartedActivityForResult
        // CMID defaults to 0 when read, so a missing extra would show up as 0; this row must send
        // id 1.
        assertEquals(1, open.intent.getIntExtra("CMID", 0))

        val detail = Robolectric.buildActivity(ComplaintDetailActivity::class.java, open.intent).setup().get()
        waitFor("the thread") { detail.texts().containsAll(listOf("客户由我带看，却被判定为案场自然到访。", "正在核实带看记录，请稍候。")) }
        // An empty reason is not sent: the button waits for text.
        assertFalse(detail.binding.submitButton.isEnabled)
        detail.binding.inputField.setText("已补充带看签到照片")
        click(detail.binding.submitButton)
        val thread = detail.binding.toolbar.recyclerView
        // Scrolling to the last item on each poll binds the newest reply, and the cleared input
        // marks the send as done.
        waitFor("my reply") { thread.scrollToPosition(thread.adapter!!.itemCount - 1); detail.binding.inputField.text.isEmpty() && "已补充带看签到照片" in detail.texts() }
        // The id is compared with 1L, since a boxed Long never equals an Int 1.
        val replies = server.list("complaints").single { it["MesId"] == 1L }["Replys"] as List<*>
        // The seeded reply plus the one just sent make two.
        assertEquals(2, replies.size)
        // Back on the list, the reloaded row counts the new reply.
        detail.onBackPressed()
        // The detail's result code, set when it closed, is passed to the list by hand.
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).resultCode, null)
        waitFor("the new reply count") { "2条回复" in list.texts() }
    }

    @Test
    fun aThreadThatFailsToLoadOffersToTryAgain() {
        val list = Robolectric.buildActivity(ComplaintActivity::class.java).setup().get()
        waitFor("my complaints") { "滨江花园" in list.texts() }
        rowOf(list.viewWithText("滨江花园")).performClick()
        val open = shadowOf(list).nextStartedActivityForResult
        // The complaint is gone from the server when its thread is asked for, and back for the retry.
        val complaints = server.list("complaints")
        val complaint = complaints.single { it["MesId"] == 1L }
        // With the complaint removed, the detail's first load finds nothing and shows the empty
        // row.
        complaints.remove(complaint)
        val detail = try {
            Robolectric.buildActivity(ComplaintDetailActivity::class.java, open.intent).setup().get()
                .also { waitFor("the row to try again") { "暂无数据" in it.texts() && it.binding.toolbar.smartRefreshLayout.state == RefreshState.None } }
        } finally {
            // The complaint is put back even if the wait fails, so the retry below can load it.
            complaints.add(complaint)
        }
        // Tapping the 暂无数据 row asks for the thread again.
        rowOf(detail.viewWithText("暂无数据")).performClick()
        waitFor("the thread") { "客户由我带看，却被判定为案场自然到访。" in detail.texts() }
    }
}
