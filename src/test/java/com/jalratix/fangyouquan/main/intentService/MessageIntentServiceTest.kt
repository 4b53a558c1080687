/*
 * Adds an unread message with a known MessageIdentifier to the shared test backend's messages
 * list. It then sends the home screen a NOTIFICATION push carrying that identifier and waits until
 * the stored message shows it was read. The finally block removes the message, so the server,
 * shared by every test in the JVM, does not keep it.
 */
package com.jalratix.fangyouquan.main.intentService

import android.content.Intent
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.main.work.startWorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageIntentServiceTest {
    @Test
    fun aPushedMessageIsMarkedReadAtTheServer() {
        EstateBackend.signIn()
        val server = TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        // EmpID is taken from the first stored user, so the message is addressed to an employee
        // the server knows.
        val emp = (server.list("users").first()["Employee"] as Map<*, *>)["EmpId"]
        val message = linkedMapOf<String, Any?>("MesId" to "M-bg15", "EmpID" to emp, "IsRead" to 0, "Mes_Title" to "推送",
            "Mes_Con" to "", "SendDate" to 1735018000000L, "MessageIdentifier" to "push-bg15")
        // The map itself goes into the server's list, so the wait below reads the same entry the
        // server updates.
        server.list("messages") += message
        try {
            // The push reaches home: NotificationRouter opens its page and hands its id to MessageIntentService.
            val push = Intent(app, MainActivity::class.java).setAction("NOTIFICATION").putExtra("CUSTOM_PUSH_EXTRA",
                """{"JumpPageName":"NoticeDetailPage","JumpParam":"{\"NID\":\"1\"}","MessageIdentifier":"push-bg15"}""")
            Robolectric.buildActivity(MainActivity::class.java, push).setup()
            // Waits up to 100 rounds, each sleeping 50 ms and advancing the main looper by 100 ms.
            waitOrFail("the message marked read", 100) { message["IsRead"] == 1 }
        } finally {
            server.list("messages").remove(message)
        }
    }
}
