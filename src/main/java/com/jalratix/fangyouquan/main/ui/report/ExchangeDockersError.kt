/*
 * Has the shape of a flow catch action for the docker list. It only dismisses the activity's
 * loading dialog; the collector and throwable go unused.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 交换对接人 on error
 *
 */
class ExchangeDockersError(private val activity: CreateReportActivity) : suspend (FlowCollector<List<ReportDockerData>>, Throwable) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<List<ReportDockerData>>, e: Throwable) {
    activity.dismissLoading()
  }
}
