/*
 * Fetches the department file types as a cold flow that emits a single response, using a request
 * built with no arguments.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.request.DeptFileReq
import com.jalratix.fangyouquan.main.data.response.DeptFiletType
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun DeptViewModel.deptFileTypeFlow(): Flow<Response<List<DeptFiletType>>> = flow {
    emit(withContext(Dispatchers.IO) {
        // No caller input reaches this request, so every collection sends an identical request
        // object.
        serviceOf().getDeptFileType(DeptFileReq())
    })
}
