/*
 * Dismisses the loading dialog when invoked for a failing save-share flow; the error is ignored
 * and nothing is emitted to the collector.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理保存分享错误
 */
class SaveShareErrorHandler(
    private val activity: WebActivity
) : suspend (FlowCollector<Response<ShareBean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ShareBean>>, e: Throwable) {
        activity.dismissLoading()
    }
}
