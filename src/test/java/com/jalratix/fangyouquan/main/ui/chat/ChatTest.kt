/*
 * Drives the chat screens through the IM SDK against a message server started before each test:
 * sending a text, opening a session from the session list, and sending a location and a picture
 * from the "+" menu. openChat opens the chat with account emp3001, stored reads back what the SDK
 * kept for that session, and pickPlace runs the map picker and returns the intent it answers with.
 * Results are checked on screen texts, on intents taken from activity shadows, and on the types of
 * stored messages.
 */
package com.jalratix.fangyouquan.main.ui.chat

import android.app.Activity
import android.content.Intent
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.ui.chatlist.SessionListActivity
import com.jalratix.fangyouquan.main.ui.message.rowOf
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.texts
import com.jalratix.fangyouquan.main.ui.message.viewWithText
import com.jalratix.fangyouquan.main.ui.message.waitFor
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private lateinit var server: BackendServer
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        // Runs before each test and keeps the server startMessageServer returns.
        server = startMessageServer()
    }


    /**
     * The session key is the account emp3001; the name and the line after it are what the chat
     * shows for the partner.
     */
    private fun openChat(): ChatActivity {
        val intent = Intent(app, ChatActivity::class.java)
            .putExtra("NIM_ACCOUNT_INFO", UserChatData("王芳", "emp3001", "滨江置业 | 滨江花园案场"))
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    /** The messages the IM keeps for the session with emp3001, oldest first. */
    private fun stored(): List<IMMessage> {
        var out: List<IMMessage>? = null
        // The anchor is an empty message timed at Long.MAX_VALUE, so a query toward older messages
        // starts after every stored one; it returns at most 100, with true asking for ascending
        // order.
        NIMSDK.getMsgService().queryMessageListEx(
            MessageBuilder.createEmptyMessage("emp3001", SessionTypeEnum.P2P, Long.MAX_VALUE), QueryDirectionEnum.QUERY_OLD, 100, true
        ).setCallback(object : com.netease.nimlib.sdk.RequestCallback<List<IMMessage>> {
            override fun onSuccess(param: List<IMMessage>?) { out = param.orEmpty() }
            // A failure leaves out at null, so the wait below does not end on it.
            override fun onFailed(code: Int) {}
            override fun onException(exception: Throwable) {}
        })
        waitFor("the stored messages") { out != null }
        // Reached only after the wait has seen a non-null list.
        return out!!
    }

    @Test
    fun aSentTextShowsInTheChatAndTheSessionList() {
        val chat = openChat()
        // In this screen searchInput is the message box and confirmButton sends it.
        chat.binding.searchInput.setText("明天十点看房")
        chat.binding.confirmButton.performClick()
        waitFor("the message row") { "明天十点看房" in chat.texts() }
        // After sending, the box must be empty.
        assertEquals("", chat.binding.searchInput.text.toString())

        // A session list built after the send must show the partner's name with the last text.
        val sessions = Robolectric.buildActivity(SessionListActivity::class.java).setup().get()
        waitFor("the session row") { sessions.texts().containsAll(listOf("王芳", "明天十点看房")) }
    }

    @Test
    fun aSessionOpensFromTheList() {
        // Sends through the SDK directly, bypassing the chat screen; false marks the send as not a
        // resend.
        NIMSDK.getMsgService().sendMessage(MessageBuilder.createTextMessage("emp3001", SessionTypeEnum.P2P, "资料已发送"), false)
        val sessions = Robolectric.buildActivity(SessionListActivity::class.java).setup().get()
        waitFor("the session row") { "资料已发送" in sessions.texts() }
        // rowOf takes the row holding the text; tapping it should start ChatActivity for that
        // session.
        rowOf(sessions.viewWithText("资料已发送")).performClick()
        val started = shadowOf(sessions).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertEquals("emp3001", started.getParcelableExtra<UserChatData>("NIM_ACCOUNT_INFO")!!.sessionId)
    }

    /** The map picker started with [intent]: the device's fix (with its address) lists the places there; 发送 answers with the first. */
    private fun pickPlace(intent: Intent): Intent {
        // The picker's location and places come from these properties; they are set before the
        // activity is built and cleared in finally, so later tests do not see them.
        System.setProperty("baidu.location", "22.54,113.95")
        System.setProperty("baidu.places", "滨江花园售楼处|南山区科技园路1号|深圳|22.5401|113.9501")
        try {
            val map = Robolectric.buildActivity(ChatMapActivity::class.java, intent).setup().get()
            waitFor("the places around the fix") { "滨江花园售楼处" in map.texts() }
            var send: android.view.View? = null
            // The send item's action view may only exist once the toolbar menu has been built, so
            // it is polled.
            waitFor("the send action") {
                send = map.findViewById<androidx.appcompat.widget.Toolbar?>(com.jalratix.fangyouquan.R.id.toolbar)?.menu
                    ?.findItem(com.jalratix.fangyouquan.R.id.action_send)?.actionView
                send != null
            }
            click(send!!)
            // Sending must finish the picker; its result intent is what the chat receives.
            assertTrue(map.isFinishing)
            return shadowOf(map).resultIntent
        } finally {
            System.clearProperty("baidu.location")
            System.clearProperty("baidu.places")
        }
    }

    @Test
    fun aLocationAndAPictureAreSent() {
        val chat = openChat()
        // "+" opens the menu; 位置 starts the map picker, whose answer is sent as a location.
        chat.binding.clearIcon.performClick()
        waitFor("the menu") { "位置" in chat.texts() }
        rowOf(chat.viewWithText("位置")).performClick()
        // The recorded request's intent is passed back to receiveResult, so the result goes to the
        // same request code.
        val mapRequest = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ChatMapActivity::class.java.name, mapRequest.intent.component!!.className)
        shadowOf(chat).receiveResult(mapRequest.intent, Activity.RESULT_OK, pickPlace(mapRequest.intent))
        waitFor("the location row") { chat.texts().containsAll(listOf("滨江花园售楼处", "南山区科技园路1号")) }

        // 我的收藏 picks a collected picture, which is forwarded into the chat ("+" drops a tap within 500 ms of the last).
        click(chat.binding.clearIcon)
        waitFor("the menu") { "我的收藏" in chat.texts() }
        rowOf(chat.viewWithText("我的收藏")).performClick()
        val favorites = shadowOf(chat).nextStartedActivityForResult
        // Any small file serves as the picture; only the message type is checked later.
        val picture = File.createTempFile("house", ".jpg").apply { writeBytes(ByteArray(16)) }
        // Built for account emp1001, yet the check below reads the emp3001 session, so the chat
        // must send it there.
        val image = MessageBuilder.createImageMessage("emp1001", SessionTypeEnum.P2P, picture, picture.name)
        // The picked message travels under MES, as the favourites screen answers.
        shadowOf(chat).receiveResult(favorites.intent, Activity.RESULT_OK, Intent().putExtra("MES", image))
        // Each stored() call waits for its own query, so this is a poll of queries.
        waitFor("the picture to be sent") { stored().any { it.msgType == MsgTypeEnum.image } }

        val kinds = stored().map { it.msgType }
        // Both types must be present; their order is not checked.
        assertTrue(kinds.containsAll(listOf(MsgTypeEnum.location, MsgTypeEnum.image)))
    }
}
