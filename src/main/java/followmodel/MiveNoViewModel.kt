/*
 * Fetches a list of MiveNoData from DepartmentApi on the IO dispatcher and publishes every
 * outcome, success or failure, through the single miveNoList LiveData that observers watch.
 * Callers start a fetch with fetchMiveNoList and its query map; the coroutine runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package followmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.DepartmentApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.MiveNoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MiveNoViewModel : ViewModel() {
    /**
     * Built on first access, so the API client is created only when a fetch first runs.
     */
    private val repository: DepartmentApi by lazy{
        ApiClient.create(DepartmentApi::class.java)
    }
    val miveNoList = MutableLiveData<Response<List<MiveNoData>>>()

    fun fetchMiveNoList(map: Map<String, String?>) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO){
                    repository.getMiveNoList(map)
                }
                miveNoList.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures are reported as a response with code 2000 and the exception message
                val response = Response<List<MiveNoData>>(2000, e.message)
                miveNoList.postValue(response)
            }
        }
    }
}
