/*
 * Loads customer lists from a remote customer API and publishes each result, or an error response,
 * through one shared LiveData. Both query methods launch a coroutine in the view model's scope,
 * run the network call on the IO dispatcher, then assign the result back on the main thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.ACustomerReq
import com.jalratix.fangyouquan.main.data.request.CustomerReq
import com.jalratix.fangyouquan.main.data.response.CustomerAllData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustViewModel : ViewModel() {

    /**
     * The API client is built on first use, not when the view model is created.
     */
    private val service: CustomerApi by lazy {
        ApiClient.create(CustomerApi::class.java)
    }

    // 客户列表查询结果
    val customers: MutableLiveData<Response<List<CustomerAllData>>> = MutableLiveData()

    fun aPlusCustomer(req: ACustomerReq) {
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { service.aPlusCustomerList(req) }
                // Assigning value directly is allowed because viewModelScope resumes on the main
                // dispatcher after withContext returns.
                customers.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, observers get a Response with code 2000 and the exception message,
                // which may be null.
                customers.value = Response(2000, e.message)
            }
        }
    }

    // 查询配对客户列表
    fun getMateCustomers(req: CustomerReq) {
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { service.getMateCustomers(req) }
                // Both methods write the same LiveData, so if calls overlap, whichever finishes
                // last overwrites the other's result.
                customers.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                customers.value = Response(2000, e.message)
            }
        }
    }

}
