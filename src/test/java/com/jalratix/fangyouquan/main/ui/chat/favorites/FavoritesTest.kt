package com.jalratix.fangyouquan.main.ui.chat.favorites

import android.content.Intent
import android.widget.PopupWindow
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.ui.chat.ChatActivity
import com.jalratix.fangyouquan.main.ui.message.rowOf
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.message.texts
import com.jalratix.fangyouquan.main.ui.message.viewWithText
import com.jalratix.fangyouquan.main.ui.message.waitFor
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** [mobile] logs in; the home start logs the IM client in under the account the login stored. */
    private fun logInAs(mobile: String, password: String) {
        startBackend(cityChosen = true)
        logIn(mobile, password)
        startHome()
    }

    /** Collects each of [texts] from a chat with 王芳: sent, long-pressed, then 收藏. */
    private fun collect(texts: List<String>) {
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)
            .putExtra("NIM_ACCOUNT_INFO", UserChatData("王芳", "emp3001", "滨江置业"))).setup().get()
        // the chat has loaded its sender (the signed-in agent), whom the messages it sends name
        val support = ChatActivity::class.java.getDeclaredField("mSupport").apply { isAccessible = true }
        waitFor("the sender") { (support.get(chat) as chat.message.MessageViewFactory.ChatSupport).senderUser != null }
        for (text in texts) {
            chat.binding.searchInput.setText(text)
            chat.binding.confirmButton.performClick()
            waitFor("the message row") { text in chat.texts() }
            chat.viewWithText(text).performLongClick()
            val popup: PopupWindow = shadowOf(app).latestPopupWindow
            com.jalratix.fangyouquan.main.ui.click(popup.contentView.findViewById(ViewIds.tvCollect))
        }
    }

    /** The favourites as 我的 (PersonalFragment) opens them, with FROM_CHAT = false. */
    private fun favorites() = Robolectric.buildActivity(FavoritesActivity::class.java,
        Intent(app, FavoritesActivity::class.java).putExtra("FROM_CHAT", false)).setup().get()

    /** Whether the favourites row of [text] names [sender]. */
    private fun FavoritesActivity.sentBy(text: String, sender: String) =
        com.jalratix.fangyouquan.main.ui.texts(rowOf(viewWithText(text))).any { it.startsWith("$sender  ") }

    @Test
    fun aCollectedMessageIsListedAndRead() {
        logInAs("13800000001", "abc123456")
        collect(listOf("滨江花园三期价格表", "星河湾看房时间"))
        val favorites = favorites()
        // both collected texts are listed, each with its sender (the signed-in 张伟)
        waitFor("the collected texts") { favorites.texts().containsAll(listOf("滨江花园三期价格表", "星河湾看房时间")) }
        for (text in listOf("滨江花园三期价格表", "星河湾看房时间")) assertTrue(favorites.sentBy(text, "张伟"))
        rowOf(favorites.viewWithText("滨江花园三期价格表")).performClick()
        val open = shadowOf(favorites).nextStartedActivityForResult
        assertEquals(FavoritesDetailActivity::class.java.name, open.intent.component!!.className)

        val detail = Robolectric.buildActivity(FavoritesDetailActivity::class.java, open.intent).setup().get()
        waitFor("the collected text") { "滨江花园三期价格表" in detail.texts() }

        // 李娜 logs in on the same phone: her favourites are her own, none of 张伟's, and name her as the sender.
        logInAs("13900000002", "store8888")
        collect(listOf("东门店本周带看"))
        val hers = favorites()
        waitFor("her collected text") { "东门店本周带看" in hers.texts() }
        assertTrue(hers.sentBy("东门店本周带看", "李娜"))
        assertTrue("滨江花园三期价格表" !in hers.texts())
    }

    @Test
    fun aFavoriteDeletedInItsDetailLeavesTheList() {
        logInAs("13800000001", "abc123456")
        collect(listOf("东门店钥匙在前台"))
        val favorites = favorites()
        waitFor("the collected text") { "东门店钥匙在前台" in favorites.texts() }
        rowOf(favorites.viewWithText("东门店钥匙在前台")).performClick()
        val open = shadowOf(favorites).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(FavoritesDetailActivity::class.java, open.intent).setup().get()
        waitFor("the collected text") { "东门店钥匙在前台" in detail.texts() }
        detail.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(ViewIds.deleteMenuItem))
        waitFor("the detail to close") { detail.isFinishing }
        shadowOf(favorites).receiveResult(open.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        waitFor("the row to go") { "东门店钥匙在前台" !in favorites.texts() }
    }
}
