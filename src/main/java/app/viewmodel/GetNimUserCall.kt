/*
 * Sends the given NIMUserReq to getNIMUser on the API from viewModel.apiOf() and returns its list
 * of NIMUserData unchanged, with no error handling.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.NIMUserReq
import com.jalratix.fangyouquan.main.data.response.NIMUserData
import com.jalratix.fangyouquan.main.data.response.Response

internal class GetNimUserCall(private val viewModel: GlobalViewModel, private val req: NIMUserReq) {
    suspend fun invoke(): Response<List<NIMUserData>> {
        return viewModel.apiOf().getNIMUser(req)
    }
}
