package com.jalratix.fangyouquan.main.ui.customer

import android.os.Looper
import app.prefs.putPref
import backend.BackendServer
import backend.TestBackend
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, the app pointed at it and signed in as 张伟 (1001), who owns customers C1001 and C1002. */
fun customerServer(): BackendServer {
    val server = TestBackend.server
    val app = RuntimeEnvironment.getApplication()
    val token = "customer-test"
    server.sessions[token] = server.list("users").first()
    putPref(app, "FYQ_API_URL", server.url)
    putPref(app, "CITY_CODE", "SZ")
    putPref(app, "TOKEN", token)
    putPref(app, "EMP_ID", "1001")
    return server
}

/** Runs the main looper (and its clock) until [done] holds: the answers come on other threads. */
fun waitFor(what: String, done: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
    fail("timed out waiting for $what")
}

/** The texts shown under [root] (every TextView's text, depth first). */
fun texts(root: android.view.View): List<String> = when (root) {
    is android.widget.TextView -> listOf(root.text.toString())
    is android.view.ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}
