/*
 * Signs in, starts WorkManager and opens the home screen with a NOTIFICATION push whose nested
 * JumpParam string names an Accid. It then checks that the work tagged with AVChatWork's class
 * name ran once and succeeded.
 */
package com.jalratix.fangyouquan.main.intentService

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.work.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AVChatWorkTest {
    @Test
    fun aChatPushLogsTheImClientInThroughAVChatWork() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        val work = startWorkManager(app)
        // A chat push reaches home; NotificationRouter schedules AVChatWork with the caller's account.
        val push = Intent(app, MainActivity::class.java).setAction("NOTIFICATION")
            .putExtra("CUSTOM_PUSH_EXTRA", """{"JumpPageName":"ChatPager","JumpParam":"{\"Accid\":\"im-15\"}"}""")
        Robolectric.buildActivity(MainActivity::class.java, push).setup()
        var infos = emptyList<WorkInfo>()
        // Polls at most 100 times: each round drains the main looper, reads the tagged work and
        // sleeps 50 ms, so about 5 s in all. The loop stops at the first finished item.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            infos = work.getWorkInfosByTag(AVChatWork::class.java.name).get()
            if (infos.any { it.state.isFinished }) break
            Thread.sleep(50)
        }
        // Exactly one work item must exist, and it must have succeeded; a second enqueue would
        // make this list longer.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), infos.map { it.state })
    }
}
