/*
 * Fetches the online-see report on the IO dispatcher and emits it to the given FlowCollector.
 * Nothing is caught, so errors reach the flow's collector.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.OnLineSeeReq
import com.jalratix.fangyouquan.main.data.response.OnLineSeeReportReq
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class GetOnlineSeeReportFlow(private val viewModel: GlobalViewModel, private val req: OnLineSeeReq) {

    suspend fun invoke(collector: FlowCollector<Response<OnLineSeeReportReq>>) {
        val response = withContext(Dispatchers.IO) {
            GetOnlineSeeReportCall(viewModel, req).invoke()
        }
        // Emitting after withContext returns keeps the emit in the collector's own context, which
        // flow builders require.
        collector.emit(response)
    }
}
