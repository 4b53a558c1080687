/*
 * Replaces the remarks in the given EditEstateInfo with a mutable copy of each emitted list. A
 * null emission leaves an empty list, not null.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.ReportRemarkData
import kotlinx.coroutines.flow.FlowCollector

class RemarksCollector(
    private val info: EditEstateInfo
) : FlowCollector<List<ReportRemarkData>?> {
    override suspend fun emit(value: List<ReportRemarkData>?) {
        emitRemarks(value)
    }

    private suspend fun emitRemarks(list: List<ReportRemarkData>?) {
        info.remarks = list?.toMutableList() ?: mutableListOf()
    }
}
