package app.viewmodel

import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveMiveNoBlock(private val viewModel: DeptViewModel, private val map:Map<String, Any>) {
    suspend fun invoke(){
        // Any exception is posted to companyManageResult as a Response with code 2000 and its
        // message, so observers always receive a value.
        try {
            val result = withContext(Dispatchers.IO) { viewModel.apiService.saveMiveNo(map.mapValues { it.value.toString() }) }
            viewModel.companyManageResult.postValue(result)
        }catch (e: Exception) {
            e.printStackTrace()
            viewModel.companyManageResult.postValue(Response(2000, e.message))
        }
    }
}
