/*
 * Returns a new HouseViewModel on every invocation, for use as a no-argument factory function.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import app.house.HouseViewModel

/**
 * 创建 [HouseViewModel] 的工厂类。
 */
@Suppress("unused")
internal class InfoAdapterFactory : Function0<HouseViewModel> {
    override fun invoke(): HouseViewModel = HouseViewModel()
}
