package com.jalratix.fangyouquan.main.ui.chatlist

import android.content.Intent
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.notice.noticedetail.NoticeDetailActivity
import com.jalratix.fangyouquan.main.ui.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatEmptyPushTest {
    @Test
    fun aVendorPushOpensItsNoticeThroughChatEmpty() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        // The app's start-up provider initializes WorkManager on a device; Robolectric runs no provider.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }

        // A Huawei push opens ChatEmpty with its payload in the link's query.
        val push = Intent(app, ChatEmpty::class.java).setData(Uri.parse(
            """fyq://com.huawei.codelabpush/deeplink?JumpPageName=NoticeDetailPage&JumpParam={"NID":"1"}&MessageIdentifier=push-15"""))
        val relay = Robolectric.buildActivity(ChatEmpty::class.java, push).setup().get()
        assertTrue(relay.isFinishing)
        val toMain = shadowOf(relay).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals("NOTIFICATION", toMain.action)

        // Home routes the payload: the notice opens (and MessageIntentService is enqueued for the message id).
        val home = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        val notice = shadowOf(home.get()).nextStartedActivity
        assertEquals(NoticeDetailActivity::class.java.name, notice.component!!.className)
        assertEquals(1, notice.getIntExtra("NID", 0))
        // Home's requests are still in flight: ending it cancels them, so no answer lays it out in a later test.
        home.pause().stop().destroy()
    }
}
