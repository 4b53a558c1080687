package com.jalratix.fangyouquan.main.ui.personal

import android.os.Looper
import app.prefs.putPref
import backend.BackendServer
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, with the app pointed at it and signed in as its first user (张伟, 1001). */
fun signedInServer(): BackendServer {
    val server = BackendServer().start()
    System.setProperty("fyq.baseUrl", server.url)
    val app = RuntimeEnvironment.getApplication()
    val token = "personal-test"
    server.sessions[token] = server.list("users").first()
    putPref(app, "FYQ_API_URL", server.url)
    putPref(app, "CITY_CODE", "SZ")
    putPref(app, "TOKEN", token)
    putPref(app, "EMP_ID", "1001")
    return server
}

/** Runs the main looper (and its clock) until [done] holds: the requests answer on other threads. */
fun waitUntil(what: String, done: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
    fail("timed out waiting for $what")
}
