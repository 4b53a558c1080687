package com.jalratix.fangyouquan.main.ui.company

import com.jalratix.fangyouquan.main.ui.logInAs
import com.jalratix.fangyouquan.main.ui.logInAsOwnAgent
import com.jalratix.fangyouquan.main.ui.waitOrFail
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.TestBackend
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The JVM's backend stand-in, signed in ([logInAs]) as its first user. */
fun startSignedInServer(): BackendServer = logInAs("13800000001")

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
 * Signs in ([logInAsOwnAgent]) as an agent of the test's own ([empId], [name] of 佳家房产东门店 unless the stand-in
 * has that agent): a user no other test reads or ends. Returns the agent's Employee record on the stand-in.
 */
fun signInOwnAgent(empId: String, name: String): backend.Json {
    val user = TestBackend.server.list("users").find { (it["Employee"] as backend.Json)["EmpId"] == empId }
        ?: linkedMapOf<String, Any?>("Employee" to linkedMapOf<String, Any?>("EmpId" to empId, "EmpName" to name, "Mobile" to "1390000$empId",
            "DeptId" to "D201", "StoreName" to "佳家房产东门店", "ComName" to "佳家房产"))
    logInAsOwnAgent(user)
    return user["Employee"] as backend.Json
}
