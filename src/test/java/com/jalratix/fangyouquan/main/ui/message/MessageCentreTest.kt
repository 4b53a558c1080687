/*
 * Checks the message centre against a message server started before each test. The list must show
 * only the signed-in user's messages, starting below the toolbar and the tabs. Opening an unread
 * message must mark it read on the server and show an AlertDialog. The history screen must filter
 * by a keyword and a date range passed as extras. The list and history are judged by their visible
 * texts, and the read state by the server's stored messages.
 */
package com.jalratix.fangyouquan.main.ui.message

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startMessageServer()
    }


    @Test
    fun messagesAreReadAndTheHistoryFound() {
        val centre = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitFor("my messages") { centre.texts().containsAll(listOf("报备已确认", "带看提醒", "系统公告")) }
        // The list starts below the toolbar and the tabs.
        assertTrue(isBelow(rowOf(centre.viewWithText("报备已确认")), centre.binding.toolbar, centre.binding.tabs))
        // 李娜's message is not mine.
        assertFalse("门店审核" in centre.texts())

        // Opening an unread message marks it read and shows it.
        click(rowOf(centre.viewWithText("报备已确认")))
        // IsRead is compared as text, so a stored 1 passes whether it is a number or a string.
        // single fails if M1 is missing or duplicated.
        waitFor("the message to be marked read") { server.list("messages").single { it["MesId"] == "M1" }["IsRead"].toString() == "1" }
        // The cast fails if the latest dialog is of any other class.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        // The history between two days, searched by a word of the text.
        val history = Robolectric.buildActivity(MessageHistoryActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MessageHistoryActivity::class.java).putExtra("msgSearchKeywords", "佣金")
            .putExtra("msgSearchStartTime", "2024.12.01").putExtra("msgSearchEndTime", "2024.12.31")).setup().get()
        waitFor("the found message") { "系统公告" in history.texts() }
        // A message the centre showed is missing here, so the history lists only matches, not
        // everything.
        assertFalse("报备已确认" in history.texts())
        assertEquals("2024.12.01-2024.12.31", history.binding.text2.text.toString())
    }
}
