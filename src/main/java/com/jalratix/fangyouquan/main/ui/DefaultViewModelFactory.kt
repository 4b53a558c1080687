/*
 * Returns the activity's default ViewModel factory each time it is invoked, reading it from the
 * activity rather than keeping a copy.
 */
package com.jalratix.fangyouquan.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 获取默认ViewModel工厂
 */
class DefaultViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
