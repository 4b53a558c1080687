/*
 * Loads the sign store list for a given request as a cold flow that emits once, only after a
 * collector subscribes.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.SignStoreReq
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoreManageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun DeptViewModel.signStoreListCollector(
    request: SignStoreReq
): Flow<Response<List<StoreManageData>>> = flow {
    // withContext keeps the service call off the collector's dispatcher, and the response is
    // emitted back on the collector's context.
    emit(withContext(Dispatchers.IO) {
        serviceOf().getSignStoreList(request)
    })
}
