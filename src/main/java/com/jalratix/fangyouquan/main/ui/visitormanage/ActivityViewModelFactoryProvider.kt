/*
 * Wraps the activity's default ViewModel factory in a no-argument function, reading it from the
 * activity on every call.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
