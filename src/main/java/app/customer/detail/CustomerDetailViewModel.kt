/*
 * Loads a customer's detail-screen data from remote APIs and hands the results to observers. Each
 * load method launches a coroutine in viewModelScope, runs the API call on the IO dispatcher, then
 * sets the matching MutableLiveData once withContext returns to the scope's main dispatcher. On
 * any exception it prints the stack trace and posts a Response built from code 2000 and the
 * exception message, so each call yields one value either way. Screens read the results through
 * the LiveData getters. The referral-status and share lookups instead take callbacks that show and
 * hide a dialog and deliver the content directly.
 */
package app.customer.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.CustomerApi2
import app.api.ShopShareApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.CustomerDetailInfo
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.FollowInfo
import com.jalratix.fangyouquan.main.data.response.IntentRegistrationDara
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportStatusData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareHisData
import com.jalratix.fangyouquan.main.data.response.UCustomerInfo
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import com.jalratix.fangyouquan.main.ui.customer.detail.focusOn.CustomerFocusData
import com.jalratix.fangyouquan.main.ui.customer.detail.focusOn.CustomerFocusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerDetailViewModel : DisposeViewModel() {
    /**
     * Both API clients are built on first use through ApiClient.create, so constructing the view
     * model makes no client until a load or save method runs.
     */
    private val customerApi by lazy { ApiClient.create(CustomerApi2::class.java) }
    private val shareApi by lazy { ApiClient.create(ShopShareApi::class.java) }

    /**
     * 意向登记记录
     */
    private val intentionsData = MutableLiveData<Response<List<IntentRegistrationDara>>>()

    /**
     * 跟进记录
     */
    private val followsData = MutableLiveData<Response<List<FollowInfo>>>()

    /**
     * 报备记录
     */
    private val reportsData = MutableLiveData<Response<List<ReportData>>>()

    /**
     * 客户推荐的楼盘
     */
    private val recommendListData = MutableLiveData<Response<List<EstateListData>>>()

    /**
     * 客户详情
     */
    private val customerDetailData = MutableLiveData<Response<CustomerDetailInfo>>()

    /**
     * 浏览记录
     */
    private val browseInfoData = MutableLiveData<Response<List<UserBrowseInfo>>>()

    /**
     * 用户基本信息
     */
    private val userInfoData = MutableLiveData<Response<UCustomerInfo>>()

    /**
     * 浏览记录的类型
     */
    var target: String = ""

    /**
     * Holds the focus list written by loadCustomerFocus; it is exposed through customerFocus.
     */
    private val focusData = MutableLiveData<Response<List<CustomerFocusData>>>()

    /*保存关注成功与否*/
    val saveFocusResult = MutableLiveData<Response<Boolean>>()

    /**
     * Returns the same object as saveFocusResult; saveCustomerFocus writes its result through this
     * getter.
     */
    fun getSaveFocusResultData() = saveFocusResult

    val follows: LiveData<Response<List<FollowInfo>>> get() = followsData

    val intentions: LiveData<Response<List<IntentRegistrationDara>>> get() = intentionsData

    val recommendList: LiveData<Response<List<EstateListData>>> get() = recommendListData

    val reports: LiveData<Response<List<ReportData>>> get() = reportsData

    /**
     * The target field is read when the request map is built, so it must be set before this call.
     * For example, loadBrowseInfo(5, 1) sends UserId 5, the current Target, PageIndex 1 and the
     * default PageSize 10.
     */
    fun loadBrowseInfo(userId: Int, pageIndex: Int, pageSize: Int = 10) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getUserBrowseInfo(
                        mapOf(
                            "UserId" to userId,
                            "Target" to target,
                            "PageIndex" to pageIndex,
                            "PageSize" to pageSize
                        )
                    )
                }
                // Setting value directly is allowed here because the assignment runs after
                // withContext has returned to viewModelScope's main dispatcher, not on the IO
                // thread.
                browseInfoData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed call still emits a value, so an observer waiting on this data always
                // gets a result. The result carries code 2000 and the exception's message.
                browseInfoData.value = Response(2000, e.message)
            }
        }
    }

    /**
     * Fetches the basic profile for one user id. The result reaches observers through getUserInfo.
     */
    fun loadBasicInfo(userId: Int) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getUserBasicInfo(
                        mapOf(
                            "UserId" to userId
                        )
                    )
                }
                userInfoData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                userInfoData.value = Response(2000, e.message)
            }
        }
    }

    fun getUserInfo(): LiveData<Response<UCustomerInfo>> = userInfoData

    fun getBrowseInfo(): LiveData<Response<List<UserBrowseInfo>>> = browseInfoData

    /**
     * Results are always ordered by ModDate descending. Unlike the other paged loaders, pageSize
     * has no default and must be passed.
     */
    fun loadReports(customerCode: String, pageIndex: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getReport(
                        mutableMapOf(
                            "CustomerCode" to customerCode,
                            "PageIndex" to pageIndex,
                            "PageSize" to pageSize,
                            "OrderBy" to "ModDate DESC"
                        )
                    )
                }
                reportsData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                reportsData.value = Response(2000, e.message)
            }
        }
    }

    /**
     * The request always adds the fixed FollowType filter shown, so only that kind of follow
     * record is requested, whatever the caller passes.
     */
    fun loadFollows(customerId: String, pageIndex: Int, pageSize: Int = 10) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getCustomerFollows(
                        mutableMapOf(
                            "CustomerId" to customerId,
                            "PageIndex" to pageIndex,
                            "PageSize" to pageSize,
                            "FollowType" to "私客跟进"
                        )
                    )
                }
                followsData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                followsData.value = Response(2000, e.message)
            }
        }
    }

    /**
     * Paged like loadFollows with a default page size of 10, but it sends no type filter.
     */
    fun loadIntentRegistrations(customerId: String, pageIndex: Int, pageSize: Int = 10) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getIntentions(
                        mapOf(
                            "CustomerId" to customerId,
                            "PageIndex" to pageIndex,
                            "PageSize" to pageSize
                        )
                    )
                }
                intentionsData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                intentionsData.value = Response(2000, e.message)
            }
        }
    }

    /**
     * Sends only the customer id and publishes the returned estate list to recommendList.
     */
    fun loadRecommendList(customerId: String) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getRecommendList(customerId)
                }
                recommendListData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                recommendListData.value = Response(2000, e.message)
            }
        }
    }

    /**
     * The caller's map is copied into a mutable map and sent unchanged, so the caller decides
     * every query key.
     */
    fun loadDetail(map: Map<String, String>) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getCustomerDetail(map.toMutableMap())
                }
                customerDetailData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                customerDetailData.value = Response(2000, e.message)
            }
        }
    }

    val customerDetail: LiveData<Response<CustomerDetailInfo>> get() = customerDetailData

    /**
     * The request map is passed through as a mutable copy, like in loadDetail. The outcome lands
     * in focusData for customerFocus observers.
     */
    fun loadCustomerFocus(req: Map<String, Any>) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getCustomerFocus(req.toMutableMap())
                }
                focusData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                focusData.value = Response(2000, e.message)
            }
        }
    }

    /**
     * The request object is sent as is. The save outcome goes to saveFocusResult rather than to a
     * callback.
     */
    fun saveCustomerFocus(req: CustomerFocusReq) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.saveOrUpdateCustomerFocus(req)
                }
                getSaveFocusResultData().value = response
            } catch (e: Exception) {
                e.printStackTrace()
                getSaveFocusResultData().value = Response(2000, e.message)
            }
        }
    }

    /**
     * The inferred type is MutableLiveData, not the read-only LiveData that the other getters
     * return.
     */
    val customerFocus get() = focusData

    fun loadReferralStatus(
        referralId: String,
        showDialog: () -> Unit,
        hideDialog: () -> Unit,
        onSuccess: (List<ReportStatusData>) -> Unit,
    ) {
        // The dialog is shown synchronously on the caller's thread before the coroutine starts, so
        // it is visible before the request begins.
        showDialog()
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    customerApi.getReferralStatus(referralId)
                }
                // The dialog is hidden before results are delivered.
                hideDialog()
                // A null or empty list skips onSuccess, and no other callback signals that case.
                // If onSuccess itself throws, the catch block runs and calls hideDialog a second
                // time.
                response.content?.let { if (it.isNotEmpty()) onSuccess(it) }

            } catch (e: Exception) {
                e.printStackTrace()
                val response =
                    Response<List<ReportStatusData>>(2000, e.message)
                // Hiding the dialog in the catch block too means it is dismissed on failure.
                // onSuccess then fires only if the Response built above carries non-empty content.
                hideDialog()
                response.content?.let { if (it.isNotEmpty()) onSuccess(it) }
            }
        }
    }

    /**
     * Follows the same dialog-and-callback order as loadReferralStatus.
     */
    fun loadShareByCode(
        shareCode: String,
        showDialog: () -> Unit,
        hideDialog: () -> Unit,
        onSuccess: (ShareHisData) -> Unit,
    ) {
        showDialog()
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    shareApi.getShareByCode(shareCode)
                }
                hideDialog()
                // The content here is a single object, so only null is checked. There is no
                // emptiness test as there is for the referral status list.
                response.content?.let { onSuccess(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                val response =
                    Response<ShareHisData>(2000, e.message)
                // The dialog is dismissed on the failure path as well before onSuccess is
                // considered.
                hideDialog()
                response.content?.let { onSuccess(it) }
            }
        }
    }
}
