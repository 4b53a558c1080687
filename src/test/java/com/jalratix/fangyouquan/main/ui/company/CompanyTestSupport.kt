package com.jalratix.fangyouquan.main.ui.company

import com.jalratix.fangyouquan.main.ui.waitOrFail
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.putPref
import backend.BackendServer
import backend.TestBackend
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The JVM's backend stand-in, with the app pointed at it and signed in as its first user. */
fun startSignedInServer(): BackendServer {
    val server = TestBackend.server
    val app = RuntimeEnvironment.getApplication()
    server.sessions["company-test"] = server.list("users").first()
    putPref(app, "FYQ_API_URL", server.url)
    putPref(app, "TOKEN", "company-test")
    return server
}

/**
 * Runs the main looper until [done] holds, at most about 10 s: the requests answer on other threads, and
 * the refresh layout's animations need the looper's clock to move on.
 */
fun waitUntil(what: String, seen: (() -> Any?)? = null, done: () -> Boolean) = waitOrFail(what, 200, seen, done)

/** Every text shown in the activity's window. */
fun Activity.shownTexts(): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out
}

/**
 * Signs in as an agent of the test's own ([empId], [name]): a user and session no other test reads or
 * ends, with LOGIN_INFO holding the agent. Returns the agent's Employee record on the stand-in.
 */
fun signInOwnAgent(empId: String, name: String): backend.Json {
    val server = TestBackend.server
    val app = RuntimeEnvironment.getApplication()
    val employee = server.list("users").map { it["Employee"] as backend.Json }.find { it["EmpId"] == empId }
        ?: linkedMapOf<String, Any?>("EmpId" to empId, "EmpName" to name, "Mobile" to "1390000$empId",
            "DeptId" to "D201", "StoreName" to "佳家房产东门店", "ComName" to "佳家房产").also {
            server.list("users").add(linkedMapOf("Employee" to it))
        }
    server.sessions["company-$empId"] = server.list("users").first { it["Employee"] === employee }
    putPref(app, "FYQ_API_URL", server.url)
    putPref(app, "TOKEN", "company-$empId")
    putPref(app, "LOGIN_INFO", """{"EmpId":"$empId","EmpName":"$name"}""")
    return employee
}
