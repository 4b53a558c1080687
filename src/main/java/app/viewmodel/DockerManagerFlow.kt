/*
 * Fetches docker data for one store code as a cold flow emitting a single response list.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun DeptViewModel.dockerManagerFlow(storeCode: String): Flow<Response<List<DockerData>>> = flow {
    emit(withContext(Dispatchers.IO) {
        // The store code is passed through unchanged, and any exception reaches the collector.
        serviceOf().getDockerManager(storeCode)
    })
}
