/*
 * Returns the wrapped activity's ViewModelStore on each call, the same as
 * ComponentViewModelStoreProvider does.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SecondaryViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
