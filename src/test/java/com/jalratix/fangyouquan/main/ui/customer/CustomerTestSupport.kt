package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.logInAs
import com.jalratix.fangyouquan.main.ui.waitOrFail
import backend.BackendServer
import backend.TestBackend
import org.junit.Assert.fail
import java.time.Duration

/** The backend stand-in, signed in ([logInAs]) as 张伟 (1001), who owns customers C1001 and C1002, or as the
 *  seed user [empId]. */
fun customerServer(empId: String = "1001"): BackendServer =
    logInAs(TestBackend.server.list("users").map { it["Employee"] as Map<*, *> }.first { it["EmpId"] == empId }["Mobile"] as String)

/** Runs the main looper (and its clock) until [done] holds: the answers come on other threads. */
fun waitFor(what: String, done: () -> Boolean) = waitOrFail(what, 150, done = done)

