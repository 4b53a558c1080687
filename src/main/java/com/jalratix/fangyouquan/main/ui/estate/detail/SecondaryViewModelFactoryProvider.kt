/*
 * Returns the wrapped activity's default ViewModelProvider.Factory on each call, the same as
 * ComponentViewModelFactoryProvider does.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SecondaryViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
