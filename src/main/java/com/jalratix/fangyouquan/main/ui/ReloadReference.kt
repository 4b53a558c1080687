/*
 * Asks the held activity to reload each time it is invoked.
 */
package com.jalratix.fangyouquan.main.ui

/**
 * 处理页面重新加载请求
 */
class ReloadReference(
    private val receiver: WebActivity
) : () -> Unit {
    override fun invoke() {
        receiver.reload()
    }

}
