package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.DepartmentApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.ThreeStoreReq
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ThreeStore
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.launch

/** 三级门店管理: loads the tertiary store pages for ThreeStoreActivity. */
class ThreeStoreViewModel : ViewModel() {
    private val service by lazy { ApiClient.create(DepartmentApi::class.java) }

    /** Each loaded page, or the failure, in the order the requests finish. */
    val stores = MutableLiveData<Response<List<ThreeStore>>>()

    fun queryStores(req: ThreeStoreReq) {
        viewModelScope.launch {
            request { service.getTertiaryStoreList(req) }.collect { stores.postValue(it) }
        }
    }
}
