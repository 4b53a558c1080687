/*
 * Fetches customer follow-up groups and daily count statistics through a lazily created
 * CustomerApi and publishes each result into its own LiveData. Each call runs on the IO dispatcher
 * and is tied to viewModelScope, so it is cancelled when the model is cleared. A failure is
 * published as a Response in the same LiveData, so observers handle success and error on one
 * stream.
 */
package app.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.FollowDataGroup
import com.jalratix.fangyouquan.main.data.response.FollowHintNew
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowCustomerModel: ViewModel() {
    /**
     * Created on the first load call, so constructing the model does no network setup.
     */
    private val service: CustomerApi by lazy { ApiClient.create(CustomerApi::class.java) }
    private val messageData = MutableLiveData<String>()
    val message: MutableLiveData<String> = messageData

    private val followGroups = MutableLiveData<Response<List<FollowDataGroup>>>()
    val followGroupsData: MutableLiveData<Response<List<FollowDataGroup>>>
        get() = followGroups

    fun loadCustomerFollows(params: Map<String, Any>){
        viewModelScope.launch {
            try {
                val listResponse = withContext(Dispatchers.IO) {
                    service.getCustomerFollows(params)
                }
                // Runs on the main thread after withContext returns, because viewModelScope
                // launches on the main dispatcher.
                followGroups.value = listResponse
            }catch (e: Exception){
                e.printStackTrace()
                // Any failure becomes a Response with code 2000 and the exception message instead
                // of being rethrown.
                val exception = Response<List<FollowDataGroup>>(2000, e.message)
                followGroups.value = exception
            }
        }
    }

    private val followHint = MutableLiveData<Response<FollowHintNew>>()
    fun loadDailyCountStat(params: Map<String, Any>){
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    service.getDailyCountStat(params)
                }
                followHint.value = response
            }catch (e: Exception){
                e.printStackTrace()
                val exception = Response<FollowHintNew>(2000, e.message)
                followHint.value = exception
            }
        }
    }

    fun getFollowHint(): MutableLiveData<Response<FollowHintNew>> {
        return followHint
    }
}
