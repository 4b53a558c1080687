/*
 * Declares the Retrofit endpoints for customer data under api/Cust, covering channel forwards,
 * follow-ups, intentions, person records, assignment and summary counts. Every method sends the
 * fixed header fyq_header:universal. It also sends an AuthToken header whose default is
 * buildRequestJson applied to one of three string literals, and callers may pass their own value
 * instead. Kotlin evaluates that default on each call, so the token is rebuilt per request.
 * Responses are wrapped in the app's own Response type.
 */
package app.api

import com.jalratix.fangyouquan.main.data.request.ACustomerReq
import com.jalratix.fangyouquan.main.data.request.AssignCustomerReq
import com.jalratix.fangyouquan.main.data.request.CustomerReq
import com.jalratix.fangyouquan.main.data.request.GalvoTorReq
import com.jalratix.fangyouquan.main.data.request.RecordReq
import com.jalratix.fangyouquan.main.data.request.ReqUnReadTotal
import com.jalratix.fangyouquan.main.data.response.CustomerAllData
import com.jalratix.fangyouquan.main.data.response.CustomerSummaryData
import com.jalratix.fangyouquan.main.data.response.GalvoTorData
import com.jalratix.fangyouquan.main.data.response.GalvoTorScreenData
import com.jalratix.fangyouquan.main.data.response.FollowDataGroup
import com.jalratix.fangyouquan.main.data.response.FollowHintNew
import com.jalratix.fangyouquan.main.data.response.IntentRegistrationDara
import com.jalratix.fangyouquan.main.data.response.RecordData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ResultData
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustPersonDto
import com.jalratix.fangyouquan.main.ui.galvoTor.data.GalvoTorDetailData
import app.util.buildRequestJson
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit creates the implementation at runtime. Each suspend method returns once the exchange
 * completes, with the body converted to the declared type, and it throws rather than returning
 * when the call fails.
 */
interface CustomerApi {

    /**
     * The universal header is declared statically, while AuthToken changes per call. Both headers
     * are sent on the request.
     */
    @Headers("fyq_header:universal")
    @POST("api/Cust/GetCustomerChannelForward")
    suspend fun getCustomerChannelForward(
        @Body recordReq: RecordReq,
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<List<RecordData>>

    @Headers("fyq_header:universal")
    @POST("api/Cust/GetCustomerFollows")
    suspend fun getCustomerFollows(
        @Body map: Map<String,@JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<List<FollowDataGroup>>

    @Headers("fyq_header:universal")
    @POST("api/Cust/SaveOrUpdateCustomerIntention")
    suspend fun saveOrUpdateCustomerIntention(
        @Body map: Map<String,@JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<Boolean>

    @GET("api/Cust/GetCustPersonDto")
    @Headers("fyq_header:universal")
    suspend fun getCustPersonDto(
        @Query("demandId") demandId: Int,
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<CustPersonDto>

    /**
     * This endpoint takes the same CustPersonDto type that getCustPersonDto returns, so a fetched
     * object can be edited and posted back.
     */
    @Headers("fyq_header:universal")
    @POST("api/Cust/SaveOrUpdateCustPersonDto")
    suspend fun saveOrUpdateCustPersonDto(
        @Body custPersonDto: CustPersonDto,
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<Boolean>

    @Headers("fyq_header:universal")
    @POST("api/cust/GetAplusCustomer")
    suspend fun aPlusCustomerList(
        @Body req: ACustomerReq,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<List<CustomerAllData>>

    /**
     * No query or body is sent; only the two headers identify the request.
     */
    @GET("api/Cust/GetCustomerDemandConfig")
    @Headers("fyq_header:universal")
    suspend fun getCustomerDemandConfig(
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<GalvoTorScreenData>

    @Headers("fyq_header:universal")
    @POST("api/Cust/ChangeCustomerLevel")
    suspend fun setChangeCustomerLevel(
        @Body map: Map<String,@JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<Boolean>

    /**
     * This endpoint creates a distribution and returns only a Boolean outcome.
     * cancelCustomerDistribution reverses one by forwardId.
     */
    @Headers("fyq_header:universal")
    @POST("api/Cust/CustomerDistribution")
    suspend fun customerDistribution(
        @Body assignCustomerReq: AssignCustomerReq,
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<Boolean>

    @Headers("fyq_header:universal")
    @POST("api/Cust/GetChannerCustomer")
    suspend fun getChannelCustomer(
        @Body map: Map<String, @JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<List<ResultData>>

    /**
     * This is the only method whose AuthToken default is built from its own literal, which the
     * other methods do not share.
     */
    @Headers("fyq_header:universal")
    @POST("api/Cust/GetMateCustomers")
    suspend fun getMateCustomers(
        @Body req: CustomerReq,
        @Header("AuthToken") header: String = "\u9009\u62e9\u79c1\u5ba2".buildRequestJson()
    ): Response<List<CustomerAllData>>

    @Headers("fyq_header:universal")
    @POST("api/Cust/GetAppCustomerGalvoTor")
    suspend fun getAppCustomerGalvoTor(
        @Body galvoTorReq: GalvoTorReq,
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<List<GalvoTorData>>

    @Headers("fyq_header:universal")
    @POST("api/Cust/GetDailysCountStat")
    suspend fun getDailyCountStat(
        @Body map: Map<String, @JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<FollowHintNew>

    /**
     * An Int query is appended directly to the URL; for example, forwardId = 42 yields
     * GetCustPersonDetail?forwardId=42.
     */
    @GET("api/Cust/GetCustPersonDetail")
    @Headers("fyq_header:universal")
    suspend fun getCustPersonDetail(
        @Query("forwardId") forwardId: Int,
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<GalvoTorDetailData>

    /**
     * Each map entry becomes a query parameter from its value's toString(); for example,
     * mapOf("id" to 7) yields ?id=7. Values are non-null by type, so Retrofit's null-value check
     * never trips.
     */
    @GET("api/Cust/GetCustomerIntentionDetail")
    @Headers("fyq_header:universal")
    suspend fun getCustomerIntentionDetail(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<IntentRegistrationDara>

    /**
     * Unlike the other summary-style calls, this one takes a typed request body rather than a map.
     */
    @Headers("fyq_header:universal")
    @POST("api/Cust/GetCustomerSummary")
    suspend fun getCustomerSummary(
        @Body req: ReqUnReadTotal,
        @Header("AuthToken") header: String = "\u79c1\u5ba2".buildRequestJson()
    ): Response<CustomerSummaryData>

    /**
     * Cancelling uses GET with the id in the query rather than a POST body. It shares the
     * AuthToken literal used by customerDistribution.
     */
    @GET("api/Cust/CancelCustomerDistribution")
    @Headers("fyq_header:universal")
    suspend fun cancelCustomerDistribution(
        @Query("forwardId") forwardId: Int,
        @Header("AuthToken") header: String = "\u6d41\u91cf\u6c60".buildRequestJson()
    ): Response<Boolean>
}
