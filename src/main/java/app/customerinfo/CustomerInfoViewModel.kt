/*
 * Loads a customer's basic profile and a page of their browse records from a remote API, and
 * exposes each result as read-only LiveData. Each load runs in viewModelScope: the network call
 * runs on the IO dispatcher, and the result is set back on the main thread. Failures are caught
 * and published as a Response with code 2000 through the same LiveData.
 */
package app.customerinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi2
import app.fyq.ApiClient
import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.UCustomerInfo
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 客户信息页面ViewModel
 */
class CustomerInfoViewModel : ViewModel() {

    /**
     * Lazy, so the API client is only created on the first load.
     */
    private val apiService by lazy { ApiClient.create(CustomerApi2::class.java) }

    private val customerInfoData = MutableLiveData<Response<UCustomerInfo>>()
    val customerInfoResult: LiveData<Response<UCustomerInfo>> = customerInfoData

    private val browseInfoData = MutableLiveData<Response<List<UserBrowseInfo>>>()
    val browseInfoResult: LiveData<Response<List<UserBrowseInfo>>> = browseInfoData

    fun loadBasicInfo(userId: Int) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    apiService.getUserBasicInfo(mapOf("UserId" to userId), "我的分享".buildRequestJson())
                }
                // Setting value directly needs the main thread. This works because withContext
                // resumes on the scope's main dispatcher.
                customerInfoData.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is not rethrown. Observers receive code 2000 with the exception
                // message, which may be null.
                customerInfoData.value = Response(2000, e.message)
            }
        }
    }

    /**
     * Each call replaces the previous page in browseInfoData instead of appending to it, so
     * callers must keep earlier pages themselves.
     */
    fun loadUserBrowse(userId: Int, target: String, pageIndex: Int, pageSize: Int = 10) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    apiService.getUserBrowseInfo(
                        mapOf(
                            "UserId" to userId,
                            "Target" to target,
                            "PageIndex" to pageIndex,
                            "PageSize" to pageSize
                        ), "我的分享".buildRequestJson()
                    )
                }
                browseInfoData.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                browseInfoData.value = Response(2000, e.message)
            }
        }
    }
}
