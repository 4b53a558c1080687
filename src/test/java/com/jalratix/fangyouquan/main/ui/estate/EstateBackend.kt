package com.jalratix.fangyouquan.main.ui.estate

import com.jalratix.fangyouquan.main.ui.logInAs

/** Signs in ([logInAs], seed agent 13800000001) on the JVM's one backend stand-in. */
object EstateBackend {
    fun signIn() {
        logInAs("13800000001")
    }
}
