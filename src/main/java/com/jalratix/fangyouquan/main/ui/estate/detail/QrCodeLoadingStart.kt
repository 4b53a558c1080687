/*
 * When called with a collector, it shows the activity's loading dialog; QrCodeErrorHandler is the
 * step that dismisses it on error.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlinx.coroutines.flow.FlowCollector

class QrCodeLoadingStart(private val activity: ProjectDetailActivity) {
    suspend operator fun invoke(collector: FlowCollector<PostConfigAndShareData>) {
        activity.loadingDialog()
    }
}
