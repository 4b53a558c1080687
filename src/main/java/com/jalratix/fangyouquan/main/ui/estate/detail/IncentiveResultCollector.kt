/*
 * Collects incentive responses and passes each one to the activity's resultProcessing.
 * IncentiveSuccessHandler is the onSuccess callback and IncentiveErrorHandler is the
 * errorCallBack, and these set or clear the adapter's incentive.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.IncentiveData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class IncentiveResultCollector(
    private val activity: ProjectDetailActivity
) : FlowCollector<Response<IncentiveData>> {
    override suspend fun emit(value: Response<IncentiveData>) {
        // New handler instances are built for each emitted value, and each holds only the activity
        // reference.
        activity.resultProcessing(
            resultData = value,
            onSuccess = IncentiveSuccessHandler(activity),
            errorCallBack = IncentiveErrorHandler(activity)
        )
    }
}
