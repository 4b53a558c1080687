package app.viewmodel

import app.api.DealApi
import app.api.MainApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.HomeMenuReq
import com.jalratix.fangyouquan.main.data.request.SaveEstateAdClickReq
import com.jalratix.fangyouquan.main.data.response.request
import io.reactivex.schedulers.Schedulers

/** The home page's records: a tap on an estate ad is reported; the answer is not shown. */
class WorkbenchViewModel : DisposeViewModel() {
    fun reportEstateAdClick(adId: Long) {
        attach(ApiClient.create(MainApi::class.java).saveEstateAdClick(SaveEstateAdClickReq(adId))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { }))
    }

    /** The menus of one group, e.g. the deal screen's. */
    fun fetchUserMenus(req: HomeMenuReq) = request { ApiClient.create(DealApi::class.java).getUserMenus(req) }
}
