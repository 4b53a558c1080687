package app.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ShopShareApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.response.MiniShareBean
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareData
import com.jalratix.fangyouquan.main.data.response.ShareMiniReq
import com.jalratix.fangyouquan.main.data.response.ShopBrowData
import com.jalratix.fangyouquan.main.data.response.UserBrowseData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Shares of estates, houses, notices and special subjects, the list of my shares and who browsed
 * them (ShopShareApi). A share is saved on the server, which answers with its share code and QR
 * code; the screens then hand it to WeChat.
 */
class ShareViewModel : DisposeViewModel() {
    private val api by lazy { ApiClient.create(ShopShareApi::class.java) }

    /** The channel filter of the share screens ("" = all). */
    val channel = MutableLiveData<String>()
    /** The "only with visitors" switch of the share screen. */
    val loading = MutableLiveData<Boolean>()
    val shareResults = MutableLiveData<Response<List<ShareData>>>()
    val shopBrowResults = MutableLiveData<Response<List<ShopBrowData>>>()

    fun addDisposable(d: Disposable) = attach(d)

    private fun <T> request(block: suspend () -> Response<T>): Flow<Response<T>> =
        flow { emit(block()) }.catch { emit(Response(2000, it.message)) }.flowOn(Dispatchers.IO)

    /** Saves a share of the given type (1 estate, 3 notice, 4 house, 5 special subject). */
    private fun save(type: Int, id: Any?, title: String, remark: String, featured: Boolean = false, label: String = "分享") =
        request {
            api.saveShareShop(mapOf("ShareType" to type, "DataId" to (id ?: 0), "ShareMark" to title,
                "Remark" to remark, "IsFeatured" to featured), buildRequestJson(label))
        }

    fun getShareFlow(ruleId: Int, title: String): Flow<Response<ShareBean>> = save(1, ruleId, title, "")
    fun getMiniQrCode(ruleId: Int, title: String): Flow<Response<ShareBean>> = save(1, ruleId, title, "")
    fun saveShare(ruleId: Int, title: String): Flow<Response<ShareBean>> = save(1, ruleId, title, "")
    fun toMiniQrCode(ruleId: Int, title: String): Flow<Response<ShareBean>> = save(1, ruleId, title, "")
    fun recordShare(ruleId: Int, title: String, remark: String): Flow<Response<ShareBean>> = save(1, ruleId, title, remark)
    fun saveShareShop(id: Any?, title: String, remark: String, featured: Boolean): Flow<Response<ShareBean>> =
        save(if (featured) 3 else 1, id, title, remark, featured)
    fun miniQrCodeFlow(id: Any?, title: String, remark: String, notice: Boolean): Flow<Response<ShareBean>> =
        save(if (notice) 3 else 1, id, title, remark, notice)
    fun toMiniQrCode(houseId: Int, title: String, remark: String): Flow<Response<ShareBean>> = save(4, houseId, title, remark)
    fun houseQrCodeFlow(houseId: Int, title: String, remark: String): Flow<Response<ShareBean>> = save(4, houseId, title, remark)
    fun saveInternalShare(houseId: Int?, title: String, remark: String): Flow<Response<ShareBean>> = save(4, houseId, title, remark)
    fun saveSpecialSubject(subjectId: Int, title: String, remark: String): Flow<Response<ShareBean>> = save(5, subjectId, title, remark)

    /** A mini program page: the server gives it a share code. */
    fun saveInternalShare(req: ShareMiniReq): Flow<Response<MiniShareBean>> =
        request { api.saveInternalShare(buildRequestJson("小程序分享"), req) }
    fun saveClientShare(req: ShareMiniReq): Flow<Response<MiniShareBean>> = saveInternalShare(req)

    /** The share link of a saved share, with a new remark. */
    fun updateShare(shareCode: String?, remark: String?): Observable<Response<ShareBean>> =
        api.updateShare(mapOf("ShareCode" to shareCode.orEmpty(), "Remark" to remark.orEmpty()))
    fun getShareInfo(shareCode: String?, remark: String?) = updateShare(shareCode, remark)
    fun getShareContent(shareCode: String?, remark: String?) = updateShare(shareCode, remark)

    fun loadShareList(pageIndex: Int, pageSize: Int, keyword: String?) {
        viewModelScope.launch {
            request { api.getMyShareList(mapOf("PageIndex" to pageIndex, "PageSize" to pageSize, "Channel" to keyword.orEmpty())) }
                .collect { shareResults.value = it }
        }
    }

    fun loadShopBrows(keyword: String?, pageIndex: Int, onlyVisited: Boolean) {
        viewModelScope.launch {
            request { api.getMyShopBrows(mapOf("PageIndex" to pageIndex, "PageSize" to 10, "Channel" to keyword.orEmpty(), "HasVisit" to onlyVisited)) }
                .collect { shopBrowResults.value = it }
        }
    }

    /** A visitor's records: type 0 the recent visits, 1 the analysis. */
    fun fetchUserBrowse(userId: Int, type: Int, pageIndex: Int): Observable<Response<UserBrowseData>> =
        api.getUserBrowse(mapOf("UserId" to userId, "Type" to type, "PageIndex" to pageIndex, "PageSize" to 10))
}
