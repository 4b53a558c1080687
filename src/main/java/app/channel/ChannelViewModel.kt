/*
 * Loads channel customer data through a lazily built CustomerApi. The fetch methods run their
 * request on the IO dispatcher within viewModelScope and publish the result to a LiveData, while
 * getCustomerSummary returns a cold Flow. Any failure becomes a Response with code 2000 and the
 * exception message.
 */
package app.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.ReqUnReadTotal
import com.jalratix.fangyouquan.main.data.response.CustomerSummaryData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelViewModel : ViewModel() {
    /**
     * Built on first use of service, not when the ViewModel is created.
     */
    private val serviceLazy = lazy { ApiClient.create(CustomerApi::class.java) }
    private val service: CustomerApi get() = serviceLazy.value

    private val customerListLiveData =
        MutableLiveData<Response<List<ResultData>>>()

    private val customerLevelLiveData =
        MutableLiveData<Response<Boolean>>()

    val customerList: MutableLiveData<Response<List<ResultData>>> get() = customerListLiveData

    val customerLevel: MutableLiveData<Response<Boolean>> get() = customerLevelLiveData

    fun fetchCustomerList(map: Map<String, Any>) {
        viewModelScope.launch {
            try {
                // The request runs off the main thread; the assignment below resumes on
                // viewModelScope's main dispatcher, so value is set directly rather than posted.
                val result = withContext(Dispatchers.IO) {
                    service.getChannelCustomer(map)
                }
                customerListLiveData.value = result // Update LiveData
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure replaces any earlier value, including a previous success.
                customerListLiveData.value =
                    Response(2000, e.message) // Handle error
            }
        }
    }

    fun fetchCustomerLevel(map: Map<String, Any>) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    service.setChangeCustomerLevel(map)
                }
                customerLevelLiveData.value = result // Update LiveData
            } catch (e: Exception) {
                e.printStackTrace()
                customerLevelLiveData.value =
                    Response(2000, e.message) // Handle error
            }
        }
    }

    fun getCustomerSummary(req: ReqUnReadTotal): Flow<Response<CustomerSummaryData?>> =
        flow {
            val result = withContext(Dispatchers.IO) {
                service.getCustomerSummary(req)
            }
            // Exceptions from the request reach the catch below; an exception thrown by the
            // collector passes through it and is not turned into a response.
            emit(result)
        }.catch { e ->
            // Turn a failed request into an error response
            emit(Response(2000, e.message))
        }
}
