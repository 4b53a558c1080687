/*
 * Loads hot searches on the IO dispatcher through GetHotSearchCall and posts the outcome to
 * viewModel.hotSearches(), so the caller needn't switch threads.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.response.HotSearch
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetHotSearchRequest(private val viewModel: GlobalViewModel) {

    suspend fun invoke() {
        try {
            val response = withContext(Dispatchers.IO) {
                GetHotSearchCall(viewModel).invoke()
            }
            viewModel.hotSearches().postValue(response)
        } catch (t: Exception) {
            t.printStackTrace()
            // An exception becomes a Response with code 2000 and the exception message, posted to
            // the same holder as a success.
            val response: Response<List<HotSearch>> =
                Response(
                    2000,
                    t.message
                )
            viewModel.hotSearches().postValue(response)
        }
    }
}
