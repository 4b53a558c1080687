/*
 * Returns the activity's default ViewModel factory whenever invoked, for parameters expecting a
 * factory-producing function.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryFallback(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
