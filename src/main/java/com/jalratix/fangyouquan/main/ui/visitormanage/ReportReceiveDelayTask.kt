/*
 * Waits 800 ms, then starts the list's pull-to-refresh and returns whether it started.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import kotlinx.coroutines.delay

class ReportReceiveDelayTask(private val activity: StationManageActivity) {
    suspend fun execute(): Boolean {
        delay(800)
        return activity.binding.includeList.refreshLayout.autoRefresh()
    }
}
