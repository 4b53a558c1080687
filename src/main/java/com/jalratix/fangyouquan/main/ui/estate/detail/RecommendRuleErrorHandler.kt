/*
 * When called with the collector and the Throwable, it only dismisses the activity's loading
 * dialog. It pairs with RecommendRuleLoadingStart, which opens that dialog.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class RecommendRuleErrorHandler(private val activity: ProjectDetailActivity) {
    suspend operator fun invoke(
        collector: FlowCollector<Response<List<EstateListData>>>,
        e: Throwable
    ) {
        activity.dismissLoading()
    }
}
