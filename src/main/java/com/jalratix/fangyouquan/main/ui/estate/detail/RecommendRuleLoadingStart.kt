/*
 * Shows the activity's loading dialog for the recommended-route request. RecommendRuleErrorHandler
 * dismisses it on error, and RecommendRuleCollector does not dismiss it.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class RecommendRuleLoadingStart(private val activity: ProjectDetailActivity) {
    suspend operator fun invoke(collector: FlowCollector<Response<List<EstateListData>>>) {
        activity.loadingDialog()
    }
}
