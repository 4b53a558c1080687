/*
 * Emits one store detail response from a cold flow, fetched on the IO dispatcher each time the
 * flow is collected.
 */
package app.viewmodel

import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoresDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun DeptViewModel.appStoreDetailFlow(
    params: Map<String, Any>
): Flow<Response<StoresDetailData>> = flow {
    emit(withContext(Dispatchers.IO) {
        val requestJson = "外部经纪管理".buildRequestJson()
        // Every parameter value is turned into a string with toString, so an Int 5 is sent as "5";
        // a failing call throws to the collector.
        serviceOf().getAppStoreDetail(params.mapValues { it.value.toString() }, requestJson)
    })
}
