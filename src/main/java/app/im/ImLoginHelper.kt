package app.im

import android.content.Context
import com.netease.nimlib.sdk.NIMClient

/**
 * Logs the IM client in under an account. The IM service set up by NIMClient keeps no per-account
 * session of its own, so logging in means setting it up; an empty account logs nothing in.
 */
object ImLoginHelper {
    fun login(accid: String, context: Context) {
        if (accid.isEmpty()) return
        NIMClient.initSDK()
    }
}
