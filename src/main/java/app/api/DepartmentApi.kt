/*
 * Declares the Retrofit endpoints for stores, companies, agents, contracts and file uploads.
 * Retrofit builds the implementation from the annotations and resolves each relative path against
 * the base URL of the Retrofit instance that creates it. Every method sends the fixed fyq_header
 * value plus an AuthToken header whose default comes from buildRequestJson with a short Chinese
 * label. Suspend methods return the parsed Response directly inside a coroutine; the others return
 * it wrapped in ApiObservable, so callers must use whichever style each method declares.
 */
package app.api

import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.request.AddAgentReq
import com.jalratix.fangyouquan.main.data.request.AgentReq
import com.jalratix.fangyouquan.main.data.request.AuditReq
import com.jalratix.fangyouquan.main.data.request.CompanyDetailReq
import com.jalratix.fangyouquan.main.data.request.DeptFileReq
import com.jalratix.fangyouquan.main.data.request.DockerReq
import com.jalratix.fangyouquan.main.data.request.LeaveStatusReq
import com.jalratix.fangyouquan.main.data.request.NearbyStoresReq
import com.jalratix.fangyouquan.main.data.request.ReqCompanyLevel
import com.jalratix.fangyouquan.main.data.request.ReqUpdateStore
import com.jalratix.fangyouquan.main.data.request.SetCompanyManageReq
import com.jalratix.fangyouquan.main.data.request.ShopOwnerReq
import com.jalratix.fangyouquan.main.data.request.SignStoreReq
import com.jalratix.fangyouquan.main.data.request.StoreReq
import com.jalratix.fangyouquan.main.data.request.ThreeStoreReq
import com.jalratix.fangyouquan.main.data.request.UpdateAgentReq
import com.jalratix.fangyouquan.main.data.request.UpdateCompanyReq
import com.jalratix.fangyouquan.main.data.response.AgentData
import com.jalratix.fangyouquan.main.data.response.CompanyData
import com.jalratix.fangyouquan.main.data.response.CompanyDetailData
import com.jalratix.fangyouquan.main.data.response.ContractData
import com.jalratix.fangyouquan.main.data.response.ContractDynamicsData
import com.jalratix.fangyouquan.main.data.response.DeptFiletType
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.EmpCountData
import com.jalratix.fangyouquan.main.data.response.NearbyStoresData
import com.jalratix.fangyouquan.main.data.response.OperationRecordData
import com.jalratix.fangyouquan.main.data.response.ReferralData
import com.jalratix.fangyouquan.main.data.response.RespCompanyLevelData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoreDetailData
import com.jalratix.fangyouquan.main.data.response.MiveNoData
import com.jalratix.fangyouquan.main.data.response.MiveNoUpDetail
import com.jalratix.fangyouquan.main.data.response.StoreManageData
import com.jalratix.fangyouquan.main.data.response.StoreSaveAndEditData
import com.jalratix.fangyouquan.main.data.response.StoresDetailData
import com.jalratix.fangyouquan.main.data.response.ThreeStore
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DepartmentApi {
    /**
     * Kotlin evaluates a default argument at every call, so buildRequestJson runs again for each
     * request that omits token. Passing a token explicitly skips it.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetStoreList")
    suspend fun getStoreList(@Body req: StoreReq, @Header("AuthToken") token: String = buildRequestJson("门店管理")): Response<List<StoreManageData>>

    /**
     * Shares the 外部经纪管理 label with most methods below, so each of their default tokens is built
     * from the same label text.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetDepts")
    fun getAuditDept(@Body req: AuditReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable< Response<List<CompanyData>>>

    /**
     * Posts to the employees path but returns DockerData elements, the same element type that
     * getDockers and getCompanyDockerById return.
     */
    @Headers("fyq_header:universal")
    @POST("api/Employee/GetEmployees")
    fun getShopOwner(@Body req: ShopOwnerReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<List<DockerData>>>

    /**
     * Returns the same StoreManageData element type as getStoreList, so both lists can feed code
     * that expects that type.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetSignStoreList")
    suspend fun getSignStoreList(@Body signStoreReq:SignStoreReq, @Header("AuthToken") token: String = buildRequestJson("分页查询签约门店")):Response<List<StoreManageData>>

    @Headers("fyq_header:universal")
    @POST("api/Employee/GetEmployeesAndCompanyCount")
    fun getCompanyEmployees(@Body req: AgentReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable< Response<List<EmpCountData>>>

    /**
     * Only a Boolean comes back inside the Response, with no updated record, so callers must
     * reload data themselves to see the change.
     */
    @Headers("fyq_header:universal")
    @POST("api/Employee/ManagerSetUp")
    fun setCompanyManage( @Body req: SetCompanyManageReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<Boolean>>

    /**
     * Returns the saved CompanyDetailData, the same type getCompanyById returns for a read.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/SaveOrUpdateCompany")
    suspend fun addCompany(@Body req: UpdateCompanyReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<CompanyDetailData>

    /**
     * addAgent and updateAgent post to the same SaveOrUpdate path and differ only in body type.
     * Whatever separates a create from an update lies in the body's content.
     */
    @Headers("fyq_header:universal")
    @POST("api/Employee/SaveOrUpdate")
    fun addAgent(@Body body: AddAgentReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<AgentData>>

    @Headers("fyq_header:universal")
    @POST("api/Employee/SaveOrUpdate")
    fun updateAgent( @Body body: UpdateAgentReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<AgentData>>

    /**
     * Uses the 公司详情 label rather than the shared management label.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetCompanyById")
    suspend fun getCompanyById(@Body req: CompanyDetailReq, @Header("AuthToken") token: String = buildRequestJson("公司详情")):Response<CompanyDetailData>

    /**
     * Returns only a Boolean flag.
     */
    @Headers("fyq_header:universal")
    @POST("api/Employee/SetLeaveStatus")
    fun setLeaveStatus(@Body req: LeaveStatusReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<Boolean>>

    @Headers("fyq_header:universal")
    @POST("api/Employee/GetEstateDocker")
    fun getDockers(@Body body: DockerReq, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<List<DockerData>>>

    //门店添加 编辑
    @Headers("fyq_header:universal")
    @POST("api/Department/SaveOrUpdateStore")
    fun addStore(@Body body: ReqUpdateStore, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<StoreSaveAndEditData>>

    //关联经纪人搜索
    @Headers("fyq_header:universal")
    @POST("api/Employee/GetEmployeeByName")
    fun getEmployeeByName(@Body body: Map<String, String>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<DockerData>>

    /**
     * Sends the id as the empId query parameter of a GET. Retrofit URL-encodes the value, so an id
     * like "12" simply appends ?empId=12.
     */
    @Headers("fyq_header:universal")
    @GET("api/Employee/DeleteEmployee")
    fun delEmployee( @Query("empId") empId:String,@Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<Boolean>>

    @Headers("fyq_header:universal")
    @POST("api/Department/SaveMiveNo")
    suspend fun saveMiveNo(@Body body: Map<String, String>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<Boolean>

    @Headers("fyq_header:universal")
    @POST("api/Department/SaveOrUpdateStoreDocker")
    suspend fun saveOrUpdateStoreDocker(@Body body: Map<String,@JvmSuppressWildcards Any>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<Boolean>

    /**
     * The result is a plain String inside the Response rather than a Boolean like the neighbouring
     * save calls.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/VerifyDockerContract")
    suspend fun verifyDockerContract(@Body body: Map<String,@JvmSuppressWildcards Any>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response <String>

    /**
     * The map's values may be null. Whether a null entry is written or dropped depends on the
     * converter configured on the Retrofit instance.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetMiveNoList")
    suspend fun getMiveNoList(@Body body: Map<String, String?>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<List<MiveNoData>>

    @Headers("fyq_header:universal")
    @GET("api/Department/GetMiveNoDetail")
    suspend fun getMiveNoDetail(@QueryMap body: Map<String, String>,@Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<MiveNoUpDetail>


    /**
     * Returns a list of DockerData for the company chosen by the map's entries.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetCompanyDockerById")
    suspend fun getCompanyDockerById(@Body body: Map<String, String>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<List<DockerData>>

    /**
     * Uses its own 三级门店管理 label and returns ThreeStore elements instead of StoreManageData.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetTertiaryStoreList")
        suspend fun getTertiaryStoreList(
        @Body req: ThreeStoreReq,
        @Header("AuthToken") token: String = buildRequestJson("三级门店管理")
    ): Response<List<ThreeStore>>


    /**
     * Returns StoresDetailData, which is a different type from the StoreDetailData that
     * getStoreContract sends.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetAppStoreDetail")
    suspend fun getAppStoreDetail(@Body body: Map<String, String>, @Header("AuthToken") token: String = buildRequestJson("门店详情")):Response<StoresDetailData>


    @Headers("fyq_header:universal")
    @POST("api/DepartmentContract/GetContractNotice")
    suspend fun getContractNotice(@Body body: Map<String,@JvmSuppressWildcards Any>, @Header("AuthToken") token: String = buildRequestJson("合同动态")):Response<List<ContractDynamicsData>>

    /**
     * Posts a DeptFileReq to the FileConfig search path and returns the file-type entries as a
     * list.
     */
    @Headers("fyq_header:universal")
    @POST("api/FileConfig/Search")
    suspend fun getDeptFileType(
        @Body req: DeptFileReq,
        @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")
    ): Response<List<DeptFiletType>>

    @Headers("fyq_header:universal")
    @Multipart
    @POST("api/UploadData/UploadCommImages")
    fun uploadImage(@Part part: MultipartBody.Part, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")): ApiObservable<Response<UpLoadFileData>>

    /**
     * Same multipart contract and result type as uploadImage; only the path differs.
     */
    @Headers("fyq_header:universal")
    @Multipart
    @POST("api/UploadData/UploadFile")
    fun uploadFile(@Part part: MultipartBody.Part, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")): ApiObservable<Response<UpLoadFileData>>

    /**
     * Returns a single NearbyStoresData object rather than a list.
     */
    @Headers("fyq_header:universal")
    @POST("api/department/GetRuleSurroundingStore")
    suspend fun getRuleSurroundingStore(@Body req: NearbyStoresReq, @Header("AuthToken") token: String = buildRequestJson("项目周边门店")): Response<NearbyStoresData>


    //获取门店合同
    @Headers("fyq_header:universal")
    @POST("api/Department/GetStoreContract")
    suspend fun getStoreContract(@Body data: StoreDetailData, @Header("AuthToken") token: String = buildRequestJson("合同管理列表")): Response<List<ContractData>>

    /**
     * The deptId argument is sent as the deptId query parameter of a GET; no body is sent.
     */
    @Headers("fyq_header:universal")
    @GET("api/Department/GetStoreReferral")
    suspend fun getStoreReferral(
        @Query("deptId") deptId: String,
        @Header("AuthToken") token: String = buildRequestJson("转介情况")
    ): Response<ReferralData>

    /**
     * The query key is the annotation's lowercase empid, not the Kotlin parameter name empId, so
     * the server sees ?empid=<value>.
     */
    @Headers("fyq_header:universal")
    @GET("api/Employee/GetShopDockerManager")
    suspend fun getDockerManager(
        @Query("empid") empId: String,
        @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")
    ): Response<List<DockerData>>

    //公司level列表
    @Headers("fyq_header:universal")
    @POST("api/Department/GetCompanyLevelList")
    fun getCompanyLevelList(@Body req: ReqCompanyLevel, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")): ApiObservable<Response<List<RespCompanyLevelData>>>

    /**
     * Also sends the lowercase empid key, as getDockerManager does. It is a GET returning one
     * AgentData wrapped in ApiObservable.
     */
    @Headers("fyq_header:universal")
    @GET("api/Employee/GetEmployee")
    fun getAgentDetail( @Query("empid") empId: String, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):ApiObservable<Response<AgentData>>

    /**
     * Posts a string map and returns only a Boolean flag.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/StopStoreCooperate")
    suspend fun stopStoreCooperate(@Body map: Map<String, String>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<Boolean>

    @Headers("fyq_header:universal")
    @POST("api/FlowStataus/GetOperationProgress")
    suspend fun getOperationProgress(@Body map: Map<String, @JvmSuppressWildcards Any>, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<OperationRecordData>
    /**
     * Sends the department id as the lowercase deptid query parameter of a GET and returns a
     * Boolean flag.
     */
    @Headers("fyq_header:universal")
    @GET("api/Department/DeleteDept")
    suspend fun delDept(@Query("deptid") deptid: String, @Header("AuthToken") token: String = buildRequestJson("外部经纪管理")):Response<Boolean>
}
