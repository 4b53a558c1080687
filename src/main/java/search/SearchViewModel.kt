/*
 * Backs a search screen by storing search keys per employee in a local Room database and fetching
 * estate search results from a remote API. All database and network work runs on the IO dispatcher
 * inside viewModelScope, so it is cancelled when the ViewModel is cleared. Observers read two
 * LiveData holders. query() must be called before the history holder receives anything, and
 * search() fills the results holder with either the server response or an error response.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.EstateReportApi
import app.fyq.ApiClient
import app.fyq.getEmployeeId
import com.jalratix.fangyouquan.main.data.entity.SearchEntity
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.XFSearchData
import com.jalratix.fangyouquan.main.room.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel : ViewModel() {
    /**
     * Built lazily, so the API client is created on the first search() call.
     */
    private val apiService: EstateReportApi by lazy { ApiClient.create(EstateReportApi::class.java) }

    private val resultsLiveData = androidx.lifecycle.MutableLiveData<Response<List<XFSearchData>>>()
    private val entitiesLiveData = androidx.lifecycle.MutableLiveData<List<SearchEntity>>()

    fun getResults(): LiveData<Response<List<XFSearchData>>> = resultsLiveData

    /**
     * Hands out the mutable holder itself, so callers can also write the history list.
     */
    fun getEntities(): androidx.lifecycle.MutableLiveData<List<SearchEntity>> = entitiesLiveData

    fun delete() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val dao = AppDataBase.getInstance().getConfigDao()
                // Only the searches stored now are removed (saveAll deletes them); searches made
                // after the clearing stay in the history.
                dao.saveAll(dao.observeSearches(getEmployeeId()).first())
            }
        }
    }

    fun insert(searchKey: String) {
        viewModelScope.launch {
            // Empty keys are dropped before any switch to the IO dispatcher.
            if (searchKey.isEmpty()) return@launch
            withContext(Dispatchers.IO) {
                AppDataBase.getInstance().getConfigDao().insert(
                    SearchEntity(searchKey, getEmployeeId(), System.currentTimeMillis())
                )
            }
        }
    }

    fun query() {
        viewModelScope.launch {
            // Only obtaining the flow happens on IO. Collection continues until viewModelScope is
            // cancelled, so each extra call to query() adds another collector posting the same
            // lists.
            withContext(Dispatchers.IO) {
                AppDataBase.getInstance().getConfigDao().observeRecent(getEmployeeId())
            }.collect {
                entitiesLiveData.postValue(it)
            }
        }
    }

    fun search(keyWord: String, length: Int = 15) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    apiService.getEstateRule(
                        mapOf(
                            "SearchKey" to keyWord,
                            "length" to length
                        )
                    )
                }
                resultsLiveData.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, such as a timeout, is posted as Response(2000, message), so
                // observers always receive a value.
                resultsLiveData.postValue(Response(2000, e.message))
            }
        }
    }

    fun setResults(newValue: Response<List<XFSearchData>>) {
        // Assigns synchronously and must run on the main thread, unlike the postValue calls above.
        resultsLiveData.value = newValue
    }
}
