/*
 * Receives each estate-detail response from a flow and passes it to the activity's
 * resultProcessing, along with the success and error callbacks supplied at construction. emit only
 * forwards to a private helper, so the activity decides which callback runs.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.Response
import app.fyq.ApiException as ApiError
import kotlinx.coroutines.flow.FlowCollector

class DetailResultCollector(
    private val activity: CreateReportActivity,
    private val onSuccess: (EstateDetailData) -> Unit,
    private val onError: (ApiError) -> Unit
) : FlowCollector<Response<EstateDetailData>> {
    override suspend fun emit(response: Response<EstateDetailData>) {
        emitResponse(response)
    }

    private suspend fun emitResponse(response: Response<EstateDetailData>) {
        activity.resultProcessing(response, onSuccess = onSuccess, errorCallBack = onError)
    }
}
