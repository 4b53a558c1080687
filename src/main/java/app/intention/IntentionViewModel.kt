/*
 * Runs intention-customer save, detail and follow-up requests in viewModelScope, each on
 * Dispatchers.IO, and posts every result or failure to that call's own LiveData. A thrown
 * exception becomes Response(2000, message), so observers receive a value either way, and pending
 * calls are cancelled when the ViewModel is cleared.
 */
package app.intention

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi
import app.api.CustomerApi2
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.FollowInfo
import com.jalratix.fangyouquan.main.data.response.IntentRegistrationDara
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntentionViewModel : ViewModel() {

    /**
     * Built on first use, so no API client is created until a request runs.
     */
    private val intentionApi: CustomerApi by lazy {
        ApiClient.create(CustomerApi::class.java)
    }
    private val followApi: CustomerApi2 by lazy {
        ApiClient.create(CustomerApi2::class.java)
    }

    private val detailLiveData = MutableLiveData<Response<IntentRegistrationDara>>()  // 意向客详情

    val getDetailLiveData get() = this.detailLiveData    // 意向客详情

    private val followsLiveData = MutableLiveData<Response<List<FollowInfo>>>()  // 跟进记录

    val getFollows = this.followsLiveData  // 跟进记录

    private val saveLiveData = MutableLiveData<Response<Boolean>>()

    val getSaveLiveData get() = this.saveLiveData


    // 新增或更新意向客
    fun saveOrUpdateCustomerIntention(map: Map<String, Any>) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) { intentionApi.saveOrUpdateCustomerIntention(map) }
                // Assigning value directly is allowed here because viewModelScope resumes on the
                // main thread once withContext returns.
                saveLiveData.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                // The catch keeps a failed request from crashing the scope, and e.message may be
                // null, which is passed into the Response as it is.
                saveLiveData.value = Response(2000, e.message)
            }
        }
    }



    // 意向客详情
    fun getCustomerIntentionDetail(map: Map<String, Any>) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) { intentionApi.getCustomerIntentionDetail(map) }
                detailLiveData.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                detailLiveData.value = Response(2000, e.message)
            }
        }
    }

    // 跟进记录
    fun getFollowsByMap(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            try {
                // Passes a HashMap copy of the caller's map, typed with nullable values.
                val result = withContext(Dispatchers.IO) { followApi.getCustomerFollows(HashMap<String, Any?>(map)) }
                followsLiveData.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                followsLiveData.value = Response(2000, e.message)
            }
        }
    }
}
