/*
 * Adapts a flow of project detail responses to the activity's result handling: each emitted
 * Response goes to ProjectDetailActivity.resultProcessing along with the success and error
 * callbacks given at construction.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import app.fyq.ApiException as ApiError
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class ProjectDetailResultCollector(
    private val activity: ProjectDetailActivity,
    private val onSuccess: (EstateDetailData) -> Unit,
    private val onError: (ApiError) -> Unit,
) : FlowCollector<Response<EstateDetailData>> {
    override suspend fun emit(value: Response<EstateDetailData>) {
        activity.resultProcessing(value, onSuccess, errorCallBack = onError)
    }
}
