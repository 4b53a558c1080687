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
        chat.binding.searchInput.setText("滨江花园三期价格表")
        chat.binding.confirmButton.performClick()
        waitFor("the message row") { "滨江花园三期价格表" in chat.texts() }
        chat.viewWithText("滨江花园三期价格表").performLongClick()
        val popup: PopupWindow = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<android.view.View>(ViewIds.tvCollect).performClick()

        // Opened from 我的 (PersonalFragment), which passes FROM_CHAT = false.
        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java,
            Intent(app, FavoritesActivity::class.java).putExtra("FROM_CHAT", false)).setup().get()
        waitFor("the collected text") { "滨江花园三期价格表" in favorites.texts() }
        rowOf(favorites.viewWithText("滨江花园三期价格表")).performClick()
        val open = shadowOf(favorites).nextStartedActivityForResult
        assertEquals(FavoritesDetailActivity::class.java.name, open.intent.component!!.className)

        val detail = Robolectric.buildActivity(FavoritesDetailActivity::class.java, open.intent).setup().get()
        waitFor("the collected text") { "滨江花园三期价格表" in detail.texts() }
    }
}
