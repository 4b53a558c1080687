/*
 * Fetches surrounding-store data for a given request as a cold flow emitting one response, with
 * the call moved onto the IO dispatcher.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.NearbyStoresReq
import com.jalratix.fangyouquan.main.data.response.NearbyStoresData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun DeptViewModel.ruleSurroundingStoreFlow(request: NearbyStoresReq): Flow<Response<NearbyStoresData>> = flow {
    emit(withContext(Dispatchers.IO) {
        // The request is forwarded unchanged, so the caller fills it before collecting; collecting
        // twice sends it twice.
        serviceOf().getRuleSurroundingStore(request)
    })
}
