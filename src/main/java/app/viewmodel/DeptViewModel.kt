/*
 * Wraps a department and store API for screens in three styles. Flow methods run one call on the
 * IO dispatcher each time they are collected and pass errors to the collector. Loader methods
 * launch in viewModelScope and post either the response or an error Response with code 2000 into
 * LiveData. Rx methods return ApiObservables that subscribe on the io scheduler and deliver on the
 * main thread; screens hand their Disposables to attach so onCleared can clear them. All calls
 * share one lazily built DepartmentApi, except searchEstateRules, which builds its own ApiService.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalratix.fangyouquan.main.data.request.SignStoreReq
import com.jalratix.fangyouquan.main.data.request.StoreReq
import com.jalratix.fangyouquan.main.data.response.CompanyDetailData
import com.jalratix.fangyouquan.main.data.response.ContractData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoreDetailData
import com.jalratix.fangyouquan.main.data.response.MiveNoData
import com.jalratix.fangyouquan.main.data.response.MiveNoUpDetail
import com.jalratix.fangyouquan.main.data.response.StoreManageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ApiService
import app.api.DepartmentApi
import app.api.ApiObservable
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.AddAgentReq
import com.jalratix.fangyouquan.main.data.request.AgentReq
import com.jalratix.fangyouquan.main.data.request.DockerReq
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.request.LeaveStatusReq
import com.jalratix.fangyouquan.main.data.request.ReqCompanyLevel
import com.jalratix.fangyouquan.main.data.request.ReqUpdateStore
import com.jalratix.fangyouquan.main.data.request.SetCompanyManageReq
import com.jalratix.fangyouquan.main.data.request.ShopOwnerReq
import com.jalratix.fangyouquan.main.data.request.UpdateAgentReq
import com.jalratix.fangyouquan.main.data.request.UpdateCompanyReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class DeptViewModel : ViewModel() {

    /**
     * Kept private so screens observe it only through the read-only miveNoDetail property.
     */
    private val miveNoDetailLiveData = MutableLiveData<Response<MiveNoUpDetail>>()

    /**
     * Public and mutable, so observers could also write to it; getMiveNoList is its only writer
     * here.
     */
    val miveNoListLiveData = MutableLiveData<Response<List<MiveNoData>>>()

    fun getSignStoreList(data: SignStoreReq): Flow<Response<List<StoreManageData>>> {

        // The flow is cold: no request is sent until it is collected, and each collection sends a
        // fresh request.
        return flow {
            val rst = withContext(Dispatchers.IO) { api.getSignStoreList(data) }
            emit(rst)
        }
    }

    fun getMiveNoList(map: Map<String, Any>) {

        viewModelScope.launch {
            try {
                // Every value is turned into a String, so mapOf("page" to 1) is sent as "page" to
                // "1".
                val rst = withContext(Dispatchers.IO) { api.getMiveNoList(map.mapValues { it.value.toString() }) }
                // postValue is used, so if two results arrive before the main thread runs,
                // observers may see only the later one.
                miveNoListLiveData.postValue(rst)
            } catch (e: Exception) {
                // Failures are reported to observers as an error response with code 2000
                e.printStackTrace()
                miveNoListLiveData.postValue(Response(2000, e.message))
            }
        }
    }

    fun getMiveNoDetail(map: Map<String, Any>) {

        viewModelScope.launch {
            try {
                val rst = withContext(Dispatchers.IO) { api.getMiveNoDetail(map.mapValues { it.value.toString() }) }
                miveNoDetailLiveData.postValue(rst)
            } catch (e: Exception) {
                // Failures are reported to observers as an error response with code 2000
                e.printStackTrace()
                miveNoDetailLiveData.postValue(Response(2000, e.message))
            }
        }
    }

    fun saveMiveNo(map: Map<String, Any>): Flow<Response<Boolean>> {

        return flow {
            // Unlike the LiveData loaders, an exception here is not caught and reaches whoever
            // collects the flow.
            val rst = withContext(Dispatchers.IO) { api.saveMiveNo(map.mapValues { it.value.toString() }) }
            emit(rst)
        }
    }

    fun getStoreContract(data: StoreDetailData): Flow<Response<List<ContractData>>> {

        return flow {
            val rst = withContext(Dispatchers.IO) { api.getStoreContract(data) }
            emit(rst)
        }
    }

    fun getStoreFlow(req: StoreReq): Flow<Response<List<StoreManageData>>> {

        return flow {
            val rst = withContext(Dispatchers.IO) { api.getStoreList(req) }
            emit(rst)
        }
    }

    /** Results of the store cooperation switch (StopStoreCooperateBlock) and of SaveMiveNoBlock. */
    val companyManageResult = MutableLiveData<Response<Boolean>>()

    val deleteDeptResult = MutableLiveData<Response<Boolean>>()

    /** The Rx requests screens hand over here are disposed with the view model. */
    private val disposables = CompositeDisposable()

    /**
     * CompositeDisposable.clear disposes what it holds but leaves the container usable, so
     * disposables added after onCleared are still tracked.
     */
    fun attach(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Same as attach.
     */
    fun addDisposable(disposable: Disposable) = attach(disposable)

    override fun onCleared() {
        // Disposing here stops any Rx request still running when the screen's view model is
        // destroyed.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Returns the same lazily created instance as serviceOf and as the internal calls.
     */
    val apiService: DepartmentApi get() = api

    fun serviceOf(): DepartmentApi = api

    /**
     * Nothing runs until the caller subscribes. The request executes on the Rx io scheduler, and
     * results and errors are delivered on the Android main thread.
     */
    private fun <T> ApiObservable<T>.onMain(): ApiObservable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun addAgent(req: AddAgentReq) = api.addAgent(req).onMain()

    fun updateAgent(req: UpdateAgentReq) = api.updateAgent(req).onMain()

    fun getAgentDetail(empId: String) = api.getAgentDetail(empId).onMain()

    fun delEmployee(empId: String) = api.delEmployee(empId).onMain()

    /**
     * Packs the two arguments into a SetCompanyManageReq in that order.
     */
    fun setCompanyManage(empId: String, isShopOwner: Boolean) =
        api.setCompanyManage(SetCompanyManageReq(empId, isShopOwner)).onMain()

    fun setLeaveStatus(req: LeaveStatusReq) = api.setLeaveStatus(req).onMain()

    fun getCompanyEmployeeCount(req: AgentReq) = api.getCompanyEmployees(req).onMain()

    fun getDockersByReq(req: DockerReq) = api.getDockers(req).onMain()

    fun getShopOwnerDockers(req: ShopOwnerReq) = api.getShopOwner(req).onMain()

    fun getCompanyLevel(req: ReqCompanyLevel) = api.getCompanyLevelList(req).onMain()

    fun addStore(req: ReqUpdateStore) = api.addStore(req).onMain()

    /** Sent as the form part "file"; the caller picks the schedulers. */
    fun uploadFile(file: File) = api.uploadFile(
        MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
    )

    fun getPhoneAreaCodes() = phoneCodeFlow()

    fun getDeptFileTypes() = deptFileTypeFlow()

    /**
     * A null empId is sent as an empty string.
     */
    fun getDockerManager(empId: String?) = dockerManagerFlow(empId.orEmpty())

    fun getAppStoreDetail(params: Map<String, Any>) = appStoreDetailFlow(params)

    fun fetchStoreManages(req: StoreReq) = getStoreFlow(req)

    fun fetchSignStores(req: SignStoreReq) = signStoreListCollector(req)

    fun fetchStoreContracts(data: StoreDetailData) = getStoreContract(data)

    fun addCompany(req: UpdateCompanyReq): Flow<Response<CompanyDetailData>> = flow {
        emit(withContext(Dispatchers.IO) { api.addCompany(req) })
    }

    fun delDept(deptId: String): Flow<Response<Boolean>> = flow {
        emit(withContext(Dispatchers.IO) { api.delDept(deptId) })
    }

    /**
     * Deleting a company uses the same delDept call with the company's id.
     */
    fun deleteCompany(deptId: String) = delDept(deptId)

    /** Stops or resumes a store's cooperation; the answer arrives in companyManageResult. */
    fun requestAgentUpdate(map: Map<String, Any>) {
        // Launched in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch { StopStoreCooperateBlock(this@DeptViewModel, map).invoke() }
    }

    /** Saves a store follow (SaveMiveNo); the answer arrives in companyManageResult. */
    fun submitMap(map: Map<String, Any>) {
        viewModelScope.launch { SaveMiveNoBlock(this@DeptViewModel, map).invoke() }
    }

    /** The follow detail getMiveNoDetail loads. */
    val miveNoDetail: LiveData<Response<MiveNoUpDetail>> get() = miveNoDetailLiveData

    /** The projects (estate rules) searchEstateRules finds. */
    val estateRules = MutableLiveData<Response<List<EstateRule>>>()

    /** Looks projects up by the map's SearchKey (GetHtEstateReportRuleInfo). */
    fun searchEstateRules(map: Map<String, String>) {
        viewModelScope.launch {
            // The whole try expression is posted, so observers get either the server response or
            // Response(2000, message).
            estateRules.postValue(try {
                // Creates a new ApiService on each call instead of reusing the lazy api.
                withContext(Dispatchers.IO) { ApiClient.create(ApiService::class.java).getHtEstateReportRuleInfo(map) }
            } catch (e: Exception) {
                e.printStackTrace()
                Response(2000, e.message)
            })
        }
    }

    /**
     * Built on first use by any method. The default lazy mode synchronizes, so concurrent first
     * calls still share one instance.
     */
    private val api by lazy {
        ApiClient.create(DepartmentApi::class.java)
    }

}
