/*
 * Shows the loading dialog when invoked with the poster share collector and emits nothing;
 * ShareFlowErrorHandler dismisses it on failure.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 显示分享加载
 */
class ShareLoadingStarter(
    private val activity: WebActivity
) : suspend (FlowCollector<PostConfigAndShareData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PostConfigAndShareData>) {
        activity.loadingDialog()
    }
}
