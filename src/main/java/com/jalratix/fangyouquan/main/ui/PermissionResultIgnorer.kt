/*
 * Takes a string array and does nothing with it, for callers that need a no-op handler.
 */
package com.jalratix.fangyouquan.main.ui

/**
 * 忽略回调结果
 */
object PermissionResultIgnorer : (Array<String>) -> Unit {
    override fun invoke(it: Array<String>) {}
}
