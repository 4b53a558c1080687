package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.waitOrFail
import android.os.Looper
import app.fyq.saveLoginInfo
import app.prefs.putPref
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.squareup.moshi.Moshi
import backend.BackendServer
import backend.TestBackend
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, the app pointed at it and signed in (its own session) as 张伟 (1001), who owns
 *  customers C1001 and C1002, or as [empId]; the login info is kept as the login does. */
fun customerServer(empId: String = "1001"): BackendServer {
    val server = TestBackend.server
    val app = RuntimeEnvironment.getApplication()
    val token = "customers10-$empId"
    val user = server.list("users").first { (it["Employee"] as Map<*, *>)["EmpId"] == empId }
    server.sessions[token] = user
    putPref(app, "FYQ_API_URL", server.url)
    putPref(app, "CITY_CODE", "SZ")
    putPref(app, "TOKEN", token)
    putPref(app, "EMP_ID", empId)
    saveLoginInfo(Moshi.Builder().build().adapter(EmployeeData::class.java).fromJsonValue(user["Employee"])!!)
    return server
}

/** Runs the main looper (and its clock) until [done] holds: the answers come on other threads. */
fun waitFor(what: String, done: () -> Boolean) = waitOrFail(what, 150, done = done)
