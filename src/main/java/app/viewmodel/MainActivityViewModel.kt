/*
 * Loads the app table list in viewModelScope and publishes either the response or a code-2000
 * error Response to appTablesLiveData, which observers read.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RuleInspireApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.WebTables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel : ViewModel() {
    private val mainService by lazy {
        ApiClient.create(RuleInspireApi::class.java)
    }
    val appTablesLiveData = MutableLiveData<Response<List<WebTables>>>()
    fun getAppTables() {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO){ mainService.getAppTables() }
                // viewModelScope resumes on the main dispatcher after withContext, which LiveData
                // requires when assigning value.
                appTablesLiveData.value = result
            }catch (e : Exception){
                e.printStackTrace()
                // Keeps the code and message layout used for failures in the login flows, so
                // observers receive a value instead of nothing.
                appTablesLiveData.value = Response<List<WebTables>>(2000, e.message)
            }
        }
    }
}
