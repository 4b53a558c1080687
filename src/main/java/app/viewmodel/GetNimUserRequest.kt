/*
 * Fetches NIM user data on the IO dispatcher via GetNimUserCall and posts the response to
 * viewModel.getNimUsers(). It must be called from a coroutine, and failures are posted rather than
 * thrown.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.NIMUserReq
import com.jalratix.fangyouquan.main.data.response.NIMUserData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetNimUserRequest(private val viewModel: GlobalViewModel, private val req: NIMUserReq) {
    suspend fun invoke() {
        try {
            val response = withContext(Dispatchers.IO) {
                GetNimUserCall(viewModel, req).invoke()
            }
            viewModel.getNimUsers().postValue(response)
        } catch (t: Exception) {
            t.printStackTrace()
            // An exception is logged and reported as a Response with code 2000 and its message.
            val response: Response<List<NIMUserData>> =
                Response(
                    2000,
                    t.message
                )
            viewModel.getNimUsers().postValue(response)
        }
    }
}
