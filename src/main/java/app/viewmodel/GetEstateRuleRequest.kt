/*
 * Runs GetEstateRuleCall on the IO dispatcher and posts the result to viewModel.recommendRules().
 * If the call throws, it posts a failure Response to that holder instead.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetEstateRuleRequest(private val viewModel: GlobalViewModel, private val map: Map<String, Any>) {

    suspend fun invoke() {
        try {
            val response = withContext(Dispatchers.IO) {
                GetEstateRuleCall(viewModel, map).invoke()
            }
            viewModel.recommendRules().postValue(response)
        } catch (t: Exception) {
            t.printStackTrace()
            // On failure the same holder gets a Response with code 2000 and the exception message,
            // so observers receive a value on failure too.
            val response: Response<List<EstateRule>> =
                Response(
                    2000,
                    t.message
                )
            viewModel.recommendRules().postValue(response)
        }
    }
}
