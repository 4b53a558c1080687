/*
 * Passes a string response through the activity's resultProcessing. Non-blank results then go to
 * the primary or secondary action handler for the stored position, chosen by the action id the
 * collector was built with.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector
import app.res.ViewIds

class ResponseCollector(
    private val activity: StationManageActivity,
    private val type: Int, private val position: Int
) : FlowCollector<Response<String>> {
    override suspend fun emit(value: Response<String>) {
        activity.resultProcessing(value, {
            if (it.isNullOrBlank()) return@resultProcessing
            if (type == ViewIds.primaryAction) {
                activity.onPrimaryActionResult(it, position)
            } else if (type == ViewIds.secondaryAction) {
                activity.onSecondaryActionResult(it, position)
            }
        })
    }
}
