package app.callback

/**
 * What a screen does with the server codes the observers leave to it: 1000 (the app is too old),
 * 401 and 403 (the login no longer holds) and 802. Where a pair of names is given, a screen
 * overrides the one it uses and the other passes on to it.
 */
interface ApiErrorCallback {
    fun onVersionOutdated(message: String?)

    fun onTokenExpired(httpCode: Int, httpMsg: String?) = onRtnError(httpCode, httpMsg ?: "")

    fun onRtnError(code: Int, msg: String) {}

    fun onWechatUnbound(message: String?) = onWeChatUnbound(message ?: "")

    fun onWeChatUnbound(msg: String) {}
}
