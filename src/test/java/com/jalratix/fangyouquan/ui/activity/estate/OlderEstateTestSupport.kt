package com.jalratix.fangyouquan.ui.activity.estate

import app.prefs.putPref
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.startBackend
import org.robolectric.RuntimeEnvironment

/** The stand-in with the city chosen, signed in as the seed's first user under this session's own token. */
fun olderSignedIn(token: String): BackendServer {
    val server = startBackend(cityChosen = true)
    val user = server.list("users").first()
    server.sessions[token] = user
    val app = RuntimeEnvironment.getApplication()
    putPref(app, "TOKEN", token)
    putPref(app, "EMP_ID", (user["Employee"] as Map<*, *>)["EmpId"].toString())
    return server
}
