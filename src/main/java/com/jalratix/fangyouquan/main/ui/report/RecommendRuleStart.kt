/*
 * A start-style action for the recommended-estate flow that shows the activity's loading dialog
 * before collection. It emits nothing to the collector.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 * 推荐楼盘 楼盘handler
 *  on start
 *
 */
class RecommendRuleStart(private val activity: CreateReportActivity) : suspend (FlowCollector<Response<List<EstateListData>>>) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<Response<List<EstateListData>>>) {
    activity.loadingDialog()
  }
}
