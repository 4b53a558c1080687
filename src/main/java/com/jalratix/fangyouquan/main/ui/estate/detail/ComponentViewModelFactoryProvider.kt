/*
 * Lets a ViewModel delegate get its factory on demand: each invocation returns the wrapped
 * activity's default ViewModelProvider.Factory, read at call time.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ProjectDetailActivity 初始化 viewModel 委托的工厂类。
 */
@Suppress("unused")
class ComponentViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
