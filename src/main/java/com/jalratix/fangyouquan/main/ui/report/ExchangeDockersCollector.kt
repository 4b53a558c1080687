/*
 * Passes each emitted docker list, together with the position fixed at construction, to the
 * activity's showDockerPicker. Each instance therefore serves a single position.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 交换对接人 Collector
 *
 */
class ExchangeDockersCollector(private val activity: CreateReportActivity,private val position:Int) : FlowCollector<List<ReportDockerData>> {
  public override suspend fun emit(value: List<ReportDockerData>) {
    applyDockers(value)
  }

  private suspend fun applyDockers(list: List<ReportDockerData>) {
    activity.showDockerPicker(position, list)
  }
}
