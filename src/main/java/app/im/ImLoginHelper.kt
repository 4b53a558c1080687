package app.im

import android.content.Context
import com.netease.nimlib.sdk.NIMClient

/**
 * Logs the IM client in under an account (its favourites are that account's); an empty account
 * logs nothing in.
 */
object ImLoginHelper {
    fun login(accid: String, context: Context) {
        if (accid.isEmpty()) return
        NIMClient.login(accid)
    }
}
