/*
 * A catch-style action for the recommended-estate flow that only dismisses the activity's loading
 * dialog. Nothing is emitted in place of the failed response.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 *  推荐楼盘 楼盘handler
 * on error
 *
 */
class RecommendRuleError(private val activity: CreateReportActivity) : suspend (FlowCollector<Response<List<EstateListData>>>, Throwable) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<Response<List<EstateListData>>>, e: Throwable) {
    activity.dismissLoading()
  }
}
