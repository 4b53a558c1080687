package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalratix.fangyouquan.main.data.request.SignStoreReq
import com.jalratix.fangyouquan.main.data.request.StoreReq
import com.jalratix.fangyouquan.main.data.response.ContractData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoreDetailData
import com.jalratix.fangyouquan.main.data.response.MiveNoData
import com.jalratix.fangyouquan.main.data.response.MiveNoUpDetail
import com.jalratix.fangyouquan.main.data.response.StoreManageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.DepartmentApi
import app.fyq.ApiClient

class DeptViewModel : ViewModel() {

    private val miveNoDetailLiveData = MutableLiveData<Response<MiveNoUpDetail>>()

    val miveNoListLiveData = MutableLiveData<Response<List<MiveNoData>>>()

    /**
     * Cold flow: nothing is requested until collected, and each collection calls the API again.
     * Errors reach the collector, unlike the LiveData loaders.
     */
    fun getSignStoreList(data: SignStoreReq): Flow<Response<List<StoreManageData>>> {

        return flow {
            // Only the API call runs on IO. emit stays outside withContext because flow forbids
            // emitting from a different context and throws IllegalStateException.
            val rst = withContext(Dispatchers.IO) { api.getSignStoreList(data) }
            emit(rst)
        }
    }

    fun getMiveNoList(map: Map<String, Any>) {

        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val rst = withContext(Dispatchers.IO) { api.getMiveNoList(map) }
                // postValue is safe from any thread. If several results are posted before the main
                // thread runs, observers see only the last.
                miveNoListLiveData.postValue(rst)
            } catch (e: Exception) {
                // Failures are reported to observers as an error response with code 2000
                e.printStackTrace()
                miveNoListLiveData.postValue(Response(2000, e.message))
            }
        }
    }

    fun getMiveNoDetail(map: Map<String, Any>) {

        viewModelScope.launch {
            try {
                val rst = withContext(Dispatchers.IO) { api.getMiveNoDetail(map) }
                miveNoDetailLiveData.postValue(rst)
            } catch (e: Exception) {
                // Failures are reported to observers as an error response with code 2000
                e.printStackTrace()
                miveNoDetailLiveData.postValue(Response(2000, e.message))
            }
        }
    }

    fun saveMiveNo(map: Map<String, Any>): Flow<Response<Boolean>> {

        return flow {
            val rst = withContext(Dispatchers.IO) { api.saveMiveNo(map) }
            emit(rst)
        }
    }

    fun getStoreContract(data: StoreDetailData): Flow<Response<List<ContractData>>> {

        return flow {
            val rst = withContext(Dispatchers.IO) { api.getStoreContract(data) }
            emit(rst)
        }
    }

    fun getStoreFlow(req: StoreReq): Flow<Response<List<StoreManageData>>> {

        return flow {
            val rst = withContext(Dispatchers.IO) { api.getStoreList(req) }
            emit(rst)
        }
    }

    /**
     * Lazy, so the client is built on first request, and only once even if requests start
     * concurrently.
     */
    private val api by lazy {
        ApiClient.create(DepartmentApi::class.java)
    }

}
