/*
 * Hands out the activity's ViewModelStore through a no-argument function, read afresh at each
 * call.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
