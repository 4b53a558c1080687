/*
 * Requests the phone area codes as a one-shot cold flow, so nothing is sent until the flow is
 * collected.
 */
package app.viewmodel

import app.api.UserApi
import app.fyq.ApiClient
import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun DeptViewModel.phoneCodeFlow(): Flow<Response<List<PhoneAreaCodeData>>> = flow {
    emit(withContext(Dispatchers.IO) {
        // This call goes through ApiClient.create with UserApi rather than serviceOf(), and create
        // runs again on every collection.
        ApiClient.create(UserApi::class.java).getPhoneCode(
            "外部经纪管理".buildRequestJson()
        )
    })
}
