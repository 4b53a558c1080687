/*
 * Requests the search menu configuration for a page type and publishes its page configs through
 * LiveData. It also holds a StateFlow of the ad id that the estate list should select next. Each
 * fetchSearchItems call starts a new request but returns the same LiveData instance, so every
 * request updates one shared value. Only responses with code 200 and non-null content reach the
 * LiveData; failures leave it unchanged.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.approval.model.DisposeViewModel
import app.api.MainApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.SearchItems
import com.jalratix.fangyouquan.main.data.response.SearchMenuContentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class EstateMoreMenuViewModel : DisposeViewModel() {

    /**
     * The lazy delegate means the API client is created on the first request, not when the view
     * model is built.
     */
    private val api by lazy { ApiClient.create<MainApi>() }

    private val searchItemsData = MutableLiveData<List<SearchItems>>()

    /** The ad the estate list should select next (0: none); the list resets it once used. */
    val selectedAdId = MutableStateFlow(0L)

    fun fetchSearchItems(pageType: String): MutableLiveData<List<SearchItems>> {
        loadAppSearchConfig(pageType)
        return searchItemsData
    }

    private fun loadAppSearchConfig(pageType:String) {
        flow {
            // Only the network call is switched to IO. onEach runs in viewModelScope, which uses
            // the main dispatcher, so the direct value assignment below is allowed.
            val response = withContext(Dispatchers.IO) {
                api.getAppSearchConfig(pageType)
            }
            emit(response)
        }.catch { e ->
            // Failed requests are turned into an error response
            e.printStackTrace()
            // Code 2000 is not 200, so onEach ignores this response and observers are not notified
            // of the failure.
            emit(Response<SearchMenuContentData>(2000, e.message))
        }.onEach { response ->
            if (response.rtnCode == 200) {
                // A 200 response with null content ends this emission without changing the
                // LiveData.
                val searchMenuContentData = response.content ?: return@onEach
                searchMenuContentData.addMenuContentList()
                searchItemsData.value = searchMenuContentData.pageConfigs ?: emptyList()
            }

        }.launchIn(viewModelScope)
    }


}
