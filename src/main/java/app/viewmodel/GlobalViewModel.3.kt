package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.request.EstateRuleReq
import com.jalratix.fangyouquan.main.data.request.GscopeReq
import com.jalratix.fangyouquan.main.data.response.EstateRuleData
import com.jalratix.fangyouquan.main.data.response.GscopeData
import com.jalratix.fangyouquan.main.data.response.HotSearchData
import com.jalratix.fangyouquan.main.data.response.PersonalTagData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalViewModel(private val api: ApiService) : ViewModel() {
    private val estateRuleDockerData = MutableLiveData<Response<List<EstateRule>>>()

    /**
     * The flow is cold, so each collection sends a new request. A failed call reaches the
     * collector as an exception.
     */
    fun getEstateRule(req: EstateRuleReq): Flow<Response<List<EstateRuleData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.getEstateRule(req)
            }
            // The value is emitted after withContext returns so the flow emits in the collector's
            // context. Emitting from inside the IO block would break flow context preservation and
            // throw.
            emit(response)
        }
    }

    fun getGscopeList(req: GscopeReq): Flow<Response<List<GscopeData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.getGscopeList(req)
            }
            emit(response)
        }
    }

    /**
     * Unlike the flow methods, both results and failures land in estateRuleDockerData. The request
     * is cancelled when the view model is cleared.
     */
    fun getEstateRuleDockerById(map: Map<String, Any?>) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    api.getEstateRuleDockerById(map)
                }
                estateRuleDockerData.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                // Failed requests are reported as a response with code 2000 and the error message
                estateRuleDockerData.postValue(Response(2000, e.message))
            }
        }
    }

    fun getFYQEmployeeTagConfig(): Flow<Response<List<PersonalTagData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.getFYQEmployeeTagConfig()
            }
            emit(response)
        }
    }

    fun getHotRuleList(map: Map<String, Any?>): Flow<Response<List<HotSearchData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.getHotRuleList(map)
            }
            emit(response)
        }
    }
}
