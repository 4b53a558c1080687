/*
 * Fetches the personal tag list through getMyPersonalTag on the API from viewModel.apiOf(), taking
 * no arguments.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.response.PersonalTagData
import com.jalratix.fangyouquan.main.data.response.Response

internal class GetPersonalTagCall(private val viewModel: GlobalViewModel) {
    suspend fun invoke(): Response<List<PersonalTagData>> {
        return viewModel.apiOf().getMyPersonalTag()
    }
}
