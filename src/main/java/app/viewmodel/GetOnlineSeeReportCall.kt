/*
 * Passes the OnLineSeeReq to the API's getOnlineSeeReport and returns the response as is.
 * Exceptions from the call propagate to the caller.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.OnLineSeeReq
import com.jalratix.fangyouquan.main.data.response.OnLineSeeReportReq
import com.jalratix.fangyouquan.main.data.response.Response

internal class GetOnlineSeeReportCall(private val viewModel: GlobalViewModel, private val req: OnLineSeeReq) {
    suspend fun invoke(): Response<OnLineSeeReportReq> {
        return viewModel.apiOf().getOnlineSeeReport(req)
    }
}
