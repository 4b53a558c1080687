/*
 * Collects the log response for one report and shows it in the activity's log dialog, labelled
 * with that report's rule name.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import com.jalratix.fangyouquan.main.data.response.MingYuanLogData
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class MingYuanLogCollector(
    private val activity: StationManageActivity,
    private val data: ReportData
) : FlowCollector<Response<List<MingYuanLogData>?>> {
    override suspend fun emit(value: Response<List<MingYuanLogData>?>) {
        // A null rule name or content becomes an empty string or list, so the dialog still opens.
        activity.mingYuanLogDialog().setProjectData(data.mingYuanRuleName ?: "", value.content ?: emptyList())
        activity.mingYuanLogDialog().show()
    }
}
