/*
 * Wraps a customer API for a screen. Each public method starts a coroutine in viewModelScope, runs
 * one API call on the IO dispatcher, and posts the returned Response to the LiveData paired with
 * that method. If the call throws, the method builds a Response from code 2000 and the exception
 * message and posts it to the same LiveData, so observers get success and failure through one
 * stream. The methods share only the lazily built API service, so they may be called in any order.
 * Repeated calls post in the order they finish.
 */
package app.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.AssignCustomerReq
import com.jalratix.fangyouquan.main.data.request.GalvoTorReq
import com.jalratix.fangyouquan.main.data.request.RecordReq
import com.jalratix.fangyouquan.main.data.response.GalvoTorData
import com.jalratix.fangyouquan.main.data.response.GalvoTorScreenData
import com.jalratix.fangyouquan.main.data.response.RecordData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustPersonDto
import com.jalratix.fangyouquan.main.ui.galvoTor.data.GalvoTorDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalvoTorViewModel : ViewModel() {

    /**
     * Built on the first call to any method and then reused for every later request.
     */
    private val apiService by lazy {
        ApiClient.create<CustomerApi>(CustomerApi::class.java)
    }

    private val galvoTorDataMutable = MutableLiveData<Response<List<GalvoTorData>>>()
    /**
     * The getter returns the backing LiveData object itself, so reading either name gives the same
     * instance.
     */
    val galvoTorDataResult: MutableLiveData<Response<List<GalvoTorData>>> get() = galvoTorDataMutable

    private val galvoTorScreenMutable = MutableLiveData<Response<GalvoTorScreenData>>()
    val galvoTorScreenResult: MutableLiveData<Response<GalvoTorScreenData>> get() = galvoTorScreenMutable

    private val assignCustomerMutable = MutableLiveData<Response<Boolean>>()
    val assignResult: MutableLiveData<Response<Boolean>> get() = assignCustomerMutable

    private val recordDataResult = MutableLiveData<Response<List<RecordData>>>()
    val recordData: MutableLiveData<Response<List<RecordData>>> get() = recordDataResult

    private val _cancelResult = MutableLiveData<Response<Boolean>>()
    val cancelResult: MutableLiveData<Response<Boolean>> get() = _cancelResult

    /**
     * This has no separate backing field and is posted only by fetchCustPersonDto.
     */
    val custPersonDtoResult = MutableLiveData<Response<CustPersonDto>>()

    /**
     * This is posted only by saveOrUpdateCustPersonDto with the server's Response or the code 2000
     * error Response.
     */
    val saveResult = MutableLiveData<Response<Boolean>>()
    val custPersonDetailResult: MutableLiveData<Response<GalvoTorDetailData>> = MutableLiveData()


    /**
     * Posts the outcome of cancelling the distribution for this id to cancelResult.
     */
    fun cancelCustomerDistribution(id: Int) {
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { apiService.cancelCustomerDistribution(id) }
                // postValue hands the value over to the main thread. If several posts arrive
                // before it runs, observers see only the last one.
                _cancelResult.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                // Catching Exception also catches the coroutine's cancellation when the ViewModel
                // is cleared, so that case posts this error Response too. e.message may be null.
                _cancelResult.postValue(Response(2000, e.message))
            }
        }
    }

    /**
     * Sends the assignment request and reports the outcome on assignResult.
     */
    fun customerDistribution(assignCustomerReq: AssignCustomerReq) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    apiService.customerDistribution(assignCustomerReq)
                }
                assignCustomerMutable.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                assignCustomerMutable.postValue(Response(2000, e.message))
            }
        }
    }


    /**
     * Loads the list that matches galvoTorReq into galvoTorDataResult.
     */
    fun getAppCustomerGalvoTor(galvoTorReq: GalvoTorReq) {
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { apiService.getAppCustomerGalvoTor(galvoTorReq) }
                // This posts through the public getter, which is the same object as
                // galvoTorDataMutable.
                galvoTorDataResult.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                galvoTorDataResult.postValue(Response(2000, e.message))
            }
        }
    }


    /**
     * Loads the GalvoTorDetailData for this id into custPersonDetailResult, which is separate from
     * the CustPersonDto loaded by fetchCustPersonDto.
     */
    fun fetchCustPersonDetail(id: Int) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { apiService.getCustPersonDetail(id) }
                custPersonDetailResult.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                custPersonDetailResult.postValue(Response(2000, e.message))
            }
        }
    }


    /**
     * Loads the editable CustPersonDto for this id. It is the same type that
     * saveOrUpdateCustPersonDto sends back.
     */
    fun fetchCustPersonDto(id: Int) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { apiService.getCustPersonDto(id) }
                custPersonDtoResult.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                custPersonDtoResult.postValue(Response(2000, e.message))
            }
        }
    }

    /**
     * Loads the list of RecordData for recordReq into recordData.
     */
    fun getCustomerChannelForward(recordReq: RecordReq) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    apiService.getCustomerChannelForward(recordReq)
                }
                recordDataResult.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                recordDataResult.postValue(Response(2000, e.message))
            }
        }
    }

    /**
     * Takes no input and posts the returned GalvoTorScreenData to galvoTorScreenResult.
     */
    fun getCustomerDemandConfig() {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    apiService.getCustomerDemandConfig()
                }
                galvoTorScreenMutable.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                galvoTorScreenMutable.postValue(Response(2000, e.message))
            }
        }
    }

    /**
     * Sends custPersonDto to be saved or updated and reports the outcome on saveResult.
     */
    fun saveOrUpdateCustPersonDto(custPersonDto: CustPersonDto) {
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { apiService.saveOrUpdateCustPersonDto(custPersonDto) }
                saveResult.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                saveResult.postValue(Response(2000, e.message))
            }
        }
    }

}
