/*
 * Shows the loading dialog when invoked with the save-share collector and emits nothing to it;
 * SaveShareErrorHandler hides the dialog on failure.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 显示保存分享加载
 */
class SaveShareLoadingStarter(
    private val activity: WebActivity
) : suspend (FlowCollector<Response<ShareBean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ShareBean>>) {
        activity.loadingDialog()
    }
}
