/*
 * Sends a stop-store-cooperation request with every map value turned into a string, then posts
 * either the response or a code 2000 Response carrying the exception message to
 * companyManageResult.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopStoreCooperateBlock(private val viewModel: DeptViewModel, private val map:Map<String, Any>) {

    suspend fun invoke(){
        try {
            val result = withContext(Dispatchers.IO) { viewModel.apiService.stopStoreCooperate(map.mapValues { it.value.toString() }) }
            // postValue is used because it can be called from any thread.
            viewModel.companyManageResult.postValue(result)
        }catch (e: Exception) {
            e.printStackTrace()
            viewModel.companyManageResult.postValue(Response<Boolean>(2000, e.message))
        }
    }
}
