/*
 * Fetches the hot search list with a single no-argument call on the API from viewModel.apiOf().
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.response.HotSearch
import com.jalratix.fangyouquan.main.data.response.Response

internal class GetHotSearchCall(private val viewModel: GlobalViewModel) {

    suspend fun invoke(): Response<List<HotSearch>> {
        return viewModel.apiOf().hotSearch()
    }
}
