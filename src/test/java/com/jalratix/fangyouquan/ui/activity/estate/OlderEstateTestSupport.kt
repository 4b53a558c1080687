package com.jalratix.fangyouquan.ui.activity.estate

import backend.BackendServer
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.logInAs
import com.jalratix.fangyouquan.room.AppDataBase
import java.util.concurrent.CompletableFuture

/** The stand-in, signed in ([logInAs]) as a seed user (the first unless told); the login hands its own token. */
fun olderSignedIn(userIndex: Int = 0): BackendServer =
    logInAs((TestBackend.server.list("users")[userIndex]["Employee"] as Map<*, *>)["Mobile"] as String)

/** The home as login starts it, until it has stored the web config (the older share's link templates); then closed. */
fun startHome() {
    val dao = AppDataBase.getInstance().webConfigDao()
    dao.clear() // an earlier test's row
    // Room refuses queries on the main thread: read it on another.
    com.jalratix.fangyouquan.main.ui.startHome("the web config") { CompletableFuture.supplyAsync { dao.config }.get() != null }
}
