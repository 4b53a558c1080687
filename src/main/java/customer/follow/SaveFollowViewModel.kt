/*
 * Loads the follow-mode and follow-reason menu options from search-menu JSON cached in
 * preferences, and saves a customer follow through the API. Each result goes into a private
 * MutableLiveData that the UI reads through the read-only observe methods. loadConfig and
 * saveFollow each start a coroutine in viewModelScope, so their work is cancelled when the
 * ViewModel is cleared. Values are posted with postValue, so observers get them on the main
 * thread.
 */
package customer.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi2
import app.fyq.ApiClient
import app.fyq.FyqApplication
import app.prefs.getPref
import com.jalratix.fangyouquan.main.data.request.SaveFollowReq
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.SearchConfigData
import com.jalratix.fangyouquan.main.data.response.SearchMenuContentData
import com.jalratix.fangyouquan.main.data.response.SearchMenuData
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SaveFollowViewModel : ViewModel() {

    /**
     * The client is built on first use, which happens only when saveFollow calls it.
     */
    private val api: CustomerApi2 by lazy {
        ApiClient.create(CustomerApi2::class.java)
    }
    private val adapter =
        Moshi.Builder().build().adapter(SearchMenuContentData::class.java)

    private val followModes = MutableLiveData<List<SearchMenuData>>()

    private val followReasons = MutableLiveData<List<SearchMenuData>>()

    private val saveResult = MutableLiveData<Response<Boolean>>()

    fun loadConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                val list = arrayListOf<SearchConfigData>()
                val json = getPref(FyqApplication.instance, "SEARCH_MENU_CONTENT", "")
                // The JSON is parsed once for each type, and the mode entries are added to the
                // list before the reason entries.
                for (k in listOf("CustomerFollowMode", "CustomerFollowReason")) {
                    adapter.fromJson(json)?.searchConfigs?.forEach {
                        if (k == it.type) {
                            list.add(it)
                        }
                    }
                }
                emit(list)
            }.catch {
                emptyList<SearchConfigData>()
            }.collect {
                // If several entries share a type, each one is posted, and observers may see only
                // the last one.
                it.forEach { cfg ->
                    if (cfg.type == "CustomerFollowMode") {
                        followModes.postValue(cfg.items)
                    }
                    if (cfg.type == "CustomerFollowReason") {
                        followReasons.postValue(cfg.items)
                    }
                }
            }
        }
    }

    fun observeFollowModes(): LiveData<List<SearchMenuData>> = followModes

    fun observeFollowReasons(): LiveData<List<SearchMenuData>> = followReasons

    fun observeSaveResult(): LiveData<Response<Boolean>> = saveResult

    fun saveFollow(req: SaveFollowReq) {
        // The coroutine runs on the main dispatcher, and only the API call moves to IO.
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    api.saveCustomerFollow(req)
                }
                saveResult.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure is turned into a Response with code 2000 and the exception message, so
                // observers still get a result.
                saveResult.postValue(Response(2000, e.message))
            }
        }
    }
}
