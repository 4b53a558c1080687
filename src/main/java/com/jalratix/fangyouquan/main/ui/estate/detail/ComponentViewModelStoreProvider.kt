/*
 * Gives a ViewModel delegate the wrapped activity's ViewModelStore on each invocation, so view
 * models made through it are scoped to that activity.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ProjectDetailActivity 初始化 viewModelStore 委托的工厂类。
 */
@Suppress("unused")
class ComponentViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
