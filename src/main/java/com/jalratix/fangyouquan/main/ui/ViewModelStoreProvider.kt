/*
 * Returns the activity's ViewModelStore each time it is invoked, reading it from the activity
 * rather than keeping a copy.
 */
package com.jalratix.fangyouquan.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 获取ViewModelStore
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
