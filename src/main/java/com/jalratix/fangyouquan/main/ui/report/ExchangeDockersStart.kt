/*
 * Has the shape of a flow start action for the docker list. It shows the activity's loading dialog
 * and emits nothing to the collector.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 交换对接人 on start
 *
 */
class ExchangeDockersStart(private val activity: CreateReportActivity) : suspend (FlowCollector<List<ReportDockerData>>) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<List<ReportDockerData>>) {
    activity.loadingDialog()
  }
}
