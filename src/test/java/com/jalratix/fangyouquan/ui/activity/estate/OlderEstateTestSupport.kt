package com.jalratix.fangyouquan.ui.activity.estate

import app.prefs.putPref
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.room.AppDataBase
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture

/** The stand-in with the city chosen, signed in as a seed user (the first unless told) under this session's own token. */
fun olderSignedIn(token: String, userIndex: Int = 0): BackendServer {
    val server = startBackend(cityChosen = true)
    val user = server.list("users")[userIndex]
    server.sessions[token] = user
    val app = RuntimeEnvironment.getApplication()
    putPref(app, "TOKEN", token)
    putPref(app, "EMP_ID", (user["Employee"] as Map<*, *>)["EmpId"].toString())
    return server
}

/** The home as login starts it, until it has stored the web config (the older share's link templates); then closed. */
fun startHome() {
    val dao = AppDataBase.getInstance().webConfigDao()
    dao.clear() // an earlier test's row
    // Room refuses queries on the main thread: read it on another.
    com.jalratix.fangyouquan.main.ui.startHome("the web config") { CompletableFuture.supplyAsync { dao.config }.get() != null }
}
