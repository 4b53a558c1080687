/*
 * When called with a collector and a Throwable, it only dismisses the activity's loading dialog,
 * which closes the dialog that QrCodeLoadingStart opened.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlinx.coroutines.flow.FlowCollector

class QrCodeErrorHandler(private val activity: ProjectDetailActivity) {
    suspend operator fun invoke(
        collector: FlowCollector<PostConfigAndShareData>,
        e: Throwable
    ) {
        activity.dismissLoading()
    }
}
