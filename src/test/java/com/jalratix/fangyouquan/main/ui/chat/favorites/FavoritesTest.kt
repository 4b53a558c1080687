package com.jalratix.fangyouquan.main.ui.chat.favorites

import android.content.Intent
import android.widget.PopupWindow
import backend.BackendServer
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.ui.chat.ChatActivity
import com.jalratix.fangyouquan.main.ui.message.rowOf
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.texts
import com.jalratix.fangyouquan.main.ui.message.viewWithText
import com.jalratix.fangyouquan.main.ui.message.waitFor
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = startMessageServer()
    }


    @Test
    fun aCollectedMessageIsListedAndRead() {
        // Collect a message from the chat: long-press it, then 收藏.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)
            .putExtra("NIM_ACCOUNT_INFO", UserChatData("王芳", "emp3001", "滨江置业"))).setup().get()
        // the chat has loaded its sender (张伟), whom the messages it sends name
        val support = ChatActivity::class.java.getDeclaredField("mSupport").apply { isAccessible = true }
        waitFor("the sender") { (support.get(chat) as chat.message.MessageViewFactory.ChatSupport).senderUser != null }
        for (text in listOf("滨江花园三期价格表", "星河湾看房时间")) {
            chat.binding.searchInput.setText(text)
            chat.binding.confirmButton.performClick()
            waitFor("the message row") { text in chat.texts() }
            chat.viewWithText(text).performLongClick()
            val popup: PopupWindow = shadowOf(app).latestPopupWindow
            com.jalratix.fangyouquan.main.ui.click(popup.contentView.findViewById(ViewIds.tvCollect))
        }

        // Opened from 我的 (PersonalFragment), which passes FROM_CHAT = false.
        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java,
            Intent(app, FavoritesActivity::class.java).putExtra("FROM_CHAT", false)).setup().get()
        // both collected texts are listed, each with its sender (the signed-in 张伟)
        waitFor("the collected texts") { favorites.texts().containsAll(listOf("滨江花园三期价格表", "星河湾看房时间")) }
        for (text in listOf("滨江花园三期价格表", "星河湾看房时间"))
            assertTrue(com.jalratix.fangyouquan.main.ui.texts(rowOf(favorites.viewWithText(text))).any { it.startsWith("张伟  ") })
        rowOf(favorites.viewWithText("滨江花园三期价格表")).performClick()
        val open = shadowOf(favorites).nextStartedActivityForResult
        assertEquals(FavoritesDetailActivity::class.java.name, open.intent.component!!.className)

        val detail = Robolectric.buildActivity(FavoritesDetailActivity::class.java, open.intent).setup().get()
        waitFor("the collected text") { "滨江花园三期价格表" in detail.texts() }
    }
}
