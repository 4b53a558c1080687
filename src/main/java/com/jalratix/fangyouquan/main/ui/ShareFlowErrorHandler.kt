/*
 * Dismisses the loading dialog when the poster share flow fails; the error is ignored and nothing
 * is emitted, pairing with ShareLoadingStarter.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理分享流错误
 */
class ShareFlowErrorHandler(
    private val activity: WebActivity
) : suspend (FlowCollector<PostConfigAndShareData>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PostConfigAndShareData>, e: Throwable) {
        activity.dismissLoading()
    }
}
