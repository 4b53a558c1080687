/*
 * Fetches the estate rule list by passing the given map straight to getHtEstateReportRuleInfo on
 * the API from viewModel.apiOf().
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.response.Response

internal class GetEstateRuleCall(private val viewModel: GlobalViewModel, private val map: Map<String, Any>) {
    suspend fun invoke(): Response<List<EstateRule>> = viewModel.apiOf().getHtEstateReportRuleInfo(map)
}
