package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.ui.texts
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.putPref
import backend.BackendServer
import backend.Json
import com.jalratix.fangyouquan.main.ui.startBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The backend stand-in with the app signed in as the seed user of [mobile] (default 张伟, 1001). */
fun signIn(mobile: String = "13800000001"): BackendServer {
    val server = startBackend(cityChosen = true)
    val user = server.list("users").first { (it["Employee"] as Map<*, *>)["Mobile"] == mobile }
    return server.signInWith(user, "reports-$mobile")
}

/** Gives [user] a session under [token] on this stand-in and signs the app in with it. */
private fun BackendServer.signInWith(user: Json, token: String) = apply {
    sessions[token] = user
    val app = RuntimeEnvironment.getApplication()
    putPref(app, "TOKEN", token)
    putPref(app, "EMP_ID", (user["Employee"] as Map<*, *>)["EmpId"] as String)
}

/** The texts of the dialog shown last (empty when none is showing). */
fun dialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: emptyList()

/** [signIn] as an agent of the test's own: 张伟 with [empId], in no seed list, so no other test's records mix in. */
fun signInAs(empId: String): BackendServer {
    val server = signIn()
    val user = LinkedHashMap(server.list("users").first())
    user["Employee"] = LinkedHashMap(user["Employee"] as Map<*, *>).apply { put("EmpId", empId) }
    return server.signInWith(user, "reports-$empId")
}
