/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions. Each call issues one request on
 * the caller's coroutine and decodes the reply into the app's own Response wrapper, except
 * getPrivacyInfo, which returns PrivacyData directly. Every method except getPrivacyInfo adds the
 * static header fyq_header: universal and sends an AuthToken header. When the caller omits that
 * argument, buildRequestJson rebuilds its default from a fixed label on every call. Paths have no
 * leading slash, so Retrofit resolves them against the base URL of the instance that creates this
 * interface. A non-2xx status makes the suspend call throw Retrofit's HttpException instead of
 * returning.
 */
package app.api

import app.fyq.FyqBaseApp.Accessors
import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.request.AgentReq
import com.jalratix.fangyouquan.main.data.request.ChannelDockerReq
import com.jalratix.fangyouquan.main.data.request.ClickRecordReq
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.request.EstateRuleReq
import com.jalratix.fangyouquan.main.data.request.GscopeReq
import com.jalratix.fangyouquan.main.data.request.NIMUserReq
import com.jalratix.fangyouquan.main.data.request.OnLineSeeReq
import com.jalratix.fangyouquan.main.data.request.PushLocationReq
import com.jalratix.fangyouquan.main.data.request.RecommendRoutReq
import com.jalratix.fangyouquan.main.data.request.SaveLogReq
import com.jalratix.fangyouquan.main.data.response.AncillaryConfigData
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.EmpCountData
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.EstateAdData
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.EstateRuleData
import com.jalratix.fangyouquan.main.data.response.GscopeData
import com.jalratix.fangyouquan.main.data.response.HotSearch
import com.jalratix.fangyouquan.main.data.response.HotSearchData
import com.jalratix.fangyouquan.main.data.response.NIMUserData
import com.jalratix.fangyouquan.main.data.response.OnLineSeeReportReq
import com.jalratix.fangyouquan.main.data.response.PersonalTagData
import com.jalratix.fangyouquan.main.data.response.PosterConfigurationData
import com.jalratix.fangyouquan.main.data.response.PrivacyData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareTokeData
import com.jalratix.fangyouquan.main.data.response.StoreBtnConfig
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import com.jalratix.fangyouquan.main.data.response.UserMenuData
import com.jalratix.fangyouquan.main.data.response.YDRuleCityData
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
import retrofit2.http.Url

/**
 * Retrofit 接口定义
 */
interface ApiService {

    // ====================== 用户 ======================

    @GET("api/User/GetMobileUserMenu")
    @Headers("fyq_header:universal")
    suspend fun homeMenu(@Header("AuthToken") authToken: String = buildRequestJson("工作台")): Response<UserMenuData>

    // ====================== 新房/楼盘相关 ======================

    @GET("api/reportrule/GetHotSearchRule")
    @Headers("fyq_header:universal")
    suspend fun hotSearch(@Header("AuthToken") authToken: String = buildRequestJson("新房搜索")): Response<List<HotSearch>>

    /**
     * The string map is posted as the JSON body, with keys chosen by the caller. The 新房搜索 label is
     * shared with hotSearch, saveRuleSearchRecord, getEstateAd and getEstateRule.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetHotRuleList")
    suspend fun getHotRuleList(
        @Body map: Map<String, String>,
        @Header("AuthToken") authToken: String = buildRequestJson("新房搜索")
    ): Response<List<HotSearchData>>

    @GET("api/reportrule/GetEstateRuleDockerById")
    @Headers("fyq_header:universal")
    suspend fun getEstateRuleDockerById(
        @QueryMap map: Map<String, String>,
        @Header("AuthToken") authToken: String = buildRequestJson("到访录入")
    ): Response<List<EstateRule>>

    /**
     * Sends no request data; only the AuthToken header identifies the caller, and the reply is a
     * list of YDRuleCityData.
     */
    @GET("api/reportrule/GetOwnReceiveShareRule")
    @Headers("fyq_header:universal")
    suspend fun getReceiveShareRuleList(@Header("AuthToken") authToken: String = buildRequestJson("异地项目")): Response<List<YDRuleCityData>>

    /**
     * authToken has no default here, so every caller must build and pass the header itself. The
     * Int is sent as decimal text, so ruleId 42 goes out as ?RuleId=42.
     */
    @GET("api/Shop/SaveShop")
    @Headers("fyq_header:universal")
    suspend fun saveShop(
        @Header("AuthToken") authToken: String,
        @Query("RuleId") ruleId: Int
    ): Response<Int>

    /**
     * The Boolean in the wrapper carries the server's result. Transport and HTTP failures surface
     * as exceptions, not as false.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/SaveRuleSearchRecord")
    suspend fun saveRuleSearchRecord(
        @Body map: Map<String, String>,
        @Header("AuthToken") authToken: String = buildRequestJson("新房搜索")
    ): Response<Boolean>

    /**
     * The whole ClickRecordReq object is serialized by the configured converter as the request
     * body.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/SaveEstateDetailClick")
    suspend fun saveEstateDetailClick(@Body req: ClickRecordReq, @Header("AuthToken") authToken: String = buildRequestJson("点击记录")): Response<Boolean>

    // ====================== 人员与部门 ======================

    @Headers("fyq_header:universal")
    @POST("api/MiniPro/GetMiniEmployeeList")
    suspend fun getNIMUser(@Body req: NIMUserReq, @Header("AuthToken") authToken: String = buildRequestJson("聊天会话")): Response<List<NIMUserData>>

    @Headers("fyq_header:universal")
    @POST("api/Employee/GetAllEmployee")
    suspend fun getEstateDocker(
        @Body map: Map<String, @JvmSuppressWildcards Any?>,
        @Header("AuthToken") authToken: String = buildRequestJson("到访录入")
    ): Response<List<DockerData>>

    /**
     * Posts AgentReq with the 外部经纪管理 label, which getDeptBtnConfig, uploadImage and getGscopeList
     * also use.
     */
    @Headers("fyq_header:universal")
    @POST("api/Employee/GetEmployeesAndCompanyCount")
    suspend fun getCompanyEmployees(
        @Body req: AgentReq,
        @Header("AuthToken") authToken: String = buildRequestJson("外部经纪管理")
    ): Response<List<EmpCountData>>

    /**
     * Takes no parameters and returns EmpData, the same element type as getEmps. It shares the
     * 聊天会话 label with getNIMUser.
     */
    @GET("api/Employee/GetCompanyDocker")
    @Headers("fyq_header:universal")
    suspend fun getCompanyDocker(@Header("AuthToken") authToken: String = buildRequestJson("聊天会话")): Response<List<EmpData>>

    /**
     * The wire key is the lowercase empid, so empId "7" yields ?empid=7. Renaming the Kotlin
     * parameter does not change what is sent.
     */
    @GET("api/Employee/GetShopDockerManager")
    @Headers("fyq_header:universal")
    suspend fun getGetShopDockerManager(
        @Query("empid") empId: String,
        @Header("AuthToken") authToken: String = buildRequestJson("渠道对接人")
    ): Response<List<DockerData>>

    /**
     * ChannelDockerReq is posted as the body. The reply uses DockerData, as getEstateDocker,
     * getGetShopDockerManager and getDockers do.
     */
    @Headers("fyq_header:universal")
    @POST("api/Employee/GetDockerManagerInfo")
    suspend fun getDockerManagerInfo(
        @Body channelDockerReq: ChannelDockerReq,
        @Header("AuthToken") authToken: String = buildRequestJson("渠道线对接人")
    ): Response<List<DockerData>>

    // ====================== 个人标签 ======================

    @GET("api/user/GetFYQEmployeeTag")
    @Headers("fyq_header:universal")
    suspend fun getMyPersonalTag(@Header("AuthToken") authToken: String = buildRequestJson("个人标签")): Response<List<PersonalTagData>>

    /**
     * Decodes the same PersonalTagData type as getMyPersonalTag, so one model class serves both
     * the tag configuration and the user's own tags.
     */
    @GET("api/user/GetFYQEmployeeTagConfig")
    @Headers("fyq_header:universal")
    suspend fun getFYQEmployeeTagConfig(@Header("AuthToken") authToken: String = buildRequestJson("查询经纪人标签配置")): Response<List<PersonalTagData>>

    /**
     * The list is posted as a JSON array body, so an empty list sends an empty array.
     */
    @Headers("fyq_header:universal")
    @POST("api/user/SaveMyPersonalTag")
    suspend fun saveMyPersonalTag(@Body tags: List<PersonalTagData>, @Header("AuthToken") authToken: String = buildRequestJson("添加个人标签")): Response<Boolean>

    // ====================== 带看与报备 ======================

    @Headers("fyq_header:universal")
    @POST("api/Referral/GetOnlineSeeReport")
    suspend fun getOnlineSeeReport(@Body req: OnLineSeeReq, @Header("AuthToken") authToken: String = buildRequestJson("报备")): Response<OnLineSeeReportReq>

    /**
     * Posts a typed RecommendRoutReq and decodes EstateListData. getRecommendRule, by contrast,
     * takes a loose map and returns EstateRule items under the same 带看推荐房源 label.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GeSeeRecommendRule")
    suspend fun geSeeRecommendRule(@Body reqData: RecommendRoutReq, @Header("AuthToken") authToken: String = buildRequestJson("带看推荐房源")): Response<List<EstateListData>>

    /**
     * Map values are nullable Any, so numbers, strings and nulls can share one body. The 项目 label
     * appears only here.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetHtEstateReportRuleInfo")
    suspend fun getHtEstateReportRuleInfo(
        @Body map: Map<String, @JvmSuppressWildcards Any?>,
        @Header("AuthToken") authToken: String = buildRequestJson("项目")
    ): Response<List<EstateRule>>

    /**
     * referralId travels as a query parameter, the same key checkReferral uses, and the reply is a
     * Boolean.
     */
    @GET("api/Referral/UpdateShareStatus")
    @Headers("fyq_header:universal")
    suspend fun updateShareStatus(@Query("referralId") referralId: String, @Header("AuthToken") authToken: String = buildRequestJson("分享状态")): Response<Boolean>

    // ====================== 分享与私客 ======================

    @Headers("fyq_header:universal")
    @POST("api/Referral/GetShareContent")
    suspend fun getShareContent(
        @Body map: Map<String, @JvmSuppressWildcards Any>,
        @Header("AuthToken") authToken: String = buildRequestJson("私客")
    ): Response<String>

    /**
     * A header-only GET that decodes a single ShareTokeData object rather than a list.
     */
    @GET("api/Cust/GetShareTookeenStatInfo")
    @Headers("fyq_header:universal")
    suspend fun getShareTookeenStatInfo(@Header("AuthToken") authToken: String = buildRequestJson("分享拓客")): Response<ShareTokeData>

    // ====================== 配置与系统 ======================

    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetAppEstateRuleByName")
    suspend fun getAppEstateRuleByName(@Body req: EstateRuleReq, @Header("AuthToken") authToken: String = buildRequestJson("模糊搜索项目")): Response<List<EstateRuleData>>

    /**
     * Failures throw from the suspend call, so a caller sending logs here must catch them itself,
     * or a failed log write propagates.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/SaveSystemLog")
    suspend fun saveSystemLog(@Body logReq: SaveLogReq, @Header("AuthToken") authToken: String = buildRequestJson("Log")): Response<Boolean>

    /**
     * type is sent as ?type=…, while the 经纪人审核 label stays fixed whatever type is requested.
     */
    @GET("api/ConfigManager/GetConfiguration")
    @Headers("fyq_header:universal")
    suspend fun getConfigManager(@Query("type") type: String, @Header("AuthToken") authToken: String = buildRequestJson("经纪人审核")): Response<List<ConfigManagerData>>

    /**
     * A header-only GET returning one AncillaryConfigData object.
     */
    @GET("api/department/GetAncillaryContentConfig")
    @Headers("fyq_header:universal")
    suspend fun getAncillaryContentConfig(@Header("AuthToken") authToken: String = buildRequestJson("附属内容配置")): Response<AncillaryConfigData>

    /**
     * Like getAncillaryContentConfig, this decodes one object, here PosterConfigurationData.
     */
    @GET("api/ConfigManager/GetPosterTemplate")
    @Headers("fyq_header:universal")
    suspend fun getPosterTemplate(@Header("AuthToken") authToken: String = buildRequestJson("海报模版配置")): Response<PosterConfigurationData>

    /**
     * The string map is posted as the body, and the reply is a list of StoreBtnConfig.
     */
    @Headers("fyq_header:universal")
    @POST("api/Department/GetDeptBtnConfig")
    suspend fun getDeptBtnConfig(
        @Body map: Map<String, String>,
        @Header("AuthToken") authToken: String = buildRequestJson("外部经纪管理")
    ): Response<List<StoreBtnConfig>>

    // ====================== 文件与图片 ======================

    @Headers("fyq_header:universal")
    @Multipart
    @POST("api/UploadData/UploadCommImages")
    suspend fun uploadImage(
        @Part part: MultipartBody.Part,
        @Header("AuthToken") authToken: String = buildRequestJson("外部经纪管理")
    ): Response<UpLoadFileData>

    // 地址为空时传空串，否则追加随机参数避免缓存
    @GET
    suspend fun getPrivacyInfo(@Url url: String = if (Accessors.phone.isNullOrEmpty()) "" else "${Accessors.phone}?number=${Math.random()}"): PrivacyData

    // ====================== 广告 ======================

    @Headers("fyq_header:universal")
    @POST("api/EstateAd/GetEstateAdList")
    suspend fun homeAd(@Body location: PushLocationReq, @Header("AuthToken") authToken: String = buildRequestJson("工作台")): Response<List<EstateAdData>>

    // ====================== 地图围栏 ======================

    @Headers("fyq_header:universal")
    @POST("api/Estate/GetGscopeList")
    suspend fun getGscopeList(@Body req: GscopeReq, @Header("AuthToken") authToken: String = buildRequestJson("外部经纪管理")): Response<List<GscopeData>>

    // ====================== GlobalViewModel ======================

    @Headers("fyq_header:universal")
    @POST("api/EstateAd/GetEstateAdByKey")
    suspend fun getEstateAd(@Body map: Map<String, @JvmSuppressWildcards Any?>, @Header("AuthToken") authToken: String = buildRequestJson("新房搜索")): Response<List<EstateAdData>>

    /**
     * Uses the same body shape and label as getEstateAd but a different path and result type.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetEstateRuleByKey")
    suspend fun getEstateRule(@Body map: Map<String, @JvmSuppressWildcards Any?>, @Header("AuthToken") authToken: String = buildRequestJson("新房搜索")): Response<List<EstateRule>>

    /**
     * Takes a map rather than the typed RecommendRoutReq used by geSeeRecommendRule, and decodes
     * EstateRule items as getEstateRule does.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetRecommendRuleByKey")
    suspend fun getRecommendRule(@Body map: Map<String, @JvmSuppressWildcards Any?>, @Header("AuthToken") authToken: String = buildRequestJson("带看推荐房源")): Response<List<EstateRule>>

    /**
     * Posts PushLocationReq, the same body type homeAd sends, so one location object can feed both
     * calls.
     */
    @Headers("fyq_header:universal")
    @POST("api/User/PushLocation")
    suspend fun pushLocation(@Body location: PushLocationReq, @Header("AuthToken") authToken: String = buildRequestJson("定位")): Response<Boolean>

    // 提交指标评估排名
    @Headers("fyq_header:universal")
    @POST("api/Referral/SaveIndexRank")
    suspend fun reportMap(@Body map: Map<String, String>, @Header("AuthToken") authToken: String = buildRequestJson("指标评估")): Response<Boolean>

    // 提交成交带看
    @Headers("fyq_header:universal")
    @POST("api/Referral/SaveDealSee")
    suspend fun submitMap(@Body map: Map<String, String>, @Header("AuthToken") authToken: String = buildRequestJson("成交带看")): Response<Boolean>

    // 面对面看房
    @Headers("fyq_header:universal")
    @POST("api/Referral/SaveFaceToFaceSee")
    suspend fun sendMap(@Body map: Map<String, String>, @Header("AuthToken") authToken: String = buildRequestJson("面对面看房")): Response<Boolean>

    // 服务器环境配置的地址
    @Headers("fyq_header:universal")
    @POST("api/ConfigManager/GetConfigString")
    suspend fun getStringByMap(@Body map: Map<String, @JvmSuppressWildcards Any>, @Header("AuthToken") authToken: String = buildRequestJson("环境配置")): Response<String>

    // 规则管理，删除规则
    @GET("api/reportrule/DeleteEstateRule")
    @Headers("fyq_header:universal")
    suspend fun deleteEstateRule(@Query("ruleName") ruleName: String, @Header("AuthToken") authToken: String = buildRequestJson("规则管理")): Response<Boolean>

    // 推荐码是否在主业务系统使用
    @GET("api/Referral/CheckReferral")
    @Headers("fyq_header:universal")
    suspend fun checkReferral(@Query("referralId") referralId: String, @Header("AuthToken") authToken: String = buildRequestJson("推荐码")): Response<Boolean>

    /**
     * A header-only GET returning a DockerData list. Its 对接人 label differs from the 渠道对接人 label of
     * getGetShopDockerManager.
     */
    @GET("api/Employee/GetDockers")
    @Headers("fyq_header:universal")
    suspend fun getDockers(@Header("AuthToken") authToken: String = buildRequestJson("对接人")): Response<List<DockerData>>

    /**
     * deptId is sent as ?deptId=…, and an empty string still sends the key with an empty value.
     * The reply uses EmpData, as getCompanyDocker does.
     */
    @GET("api/Employee/GetEmployeeByDept")
    @Headers("fyq_header:universal")
    suspend fun getEmps(@Query("deptId") deptId: String, @Header("AuthToken") authToken: String = buildRequestJson("人员")): Response<List<EmpData>>
}
