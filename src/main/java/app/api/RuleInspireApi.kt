/*
 * Declares Retrofit endpoints for incentive-rule data: incentive lists filtered by rule or
 * unfiltered, incentive tags and app tables. Request bodies are IncentiveReq objects serialized by
 * the configured converter. The AuthToken header defaults to buildRequestJson of a label string.
 */
package app.api

import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.request.IncentiveReq
import com.jalratix.fangyouquan.main.data.response.IncentiveData
import com.jalratix.fangyouquan.main.data.response.IncentiveTag
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.WebTables
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RuleInspireApi {
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetRuleInspireByRuleId")
    suspend fun getInspireByRuleId(
        @Body req: IncentiveReq,
        @Header("AuthToken") header: String = buildRequestJson("激励政策")
    ): Response<List<IncentiveData>>

    /**
     * Unlike the other methods here, it has no AuthToken parameter, so only the fixed fyq_header
     * goes with the request.
     */
    @Headers("fyq_header:universal")
    @GET("api/ConfigManager/GetRuleInspireTag")
    suspend fun getInspireTags(): Response<List<IncentiveTag>>

    /**
     * Takes the same IncentiveReq and returns the same list type as getInspireByRuleId, but posts
     * to the list endpoint.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetRuleInspireList")
    suspend fun getInspireList(
        @Body req: IncentiveReq,
        @Header("AuthToken") header: String = buildRequestJson("激励政策")
    ): Response<List<IncentiveData>>

    /**
     * Sends only a header and no body.
     */
    @Headers("fyq_header:universal")
    @GET("api/ConfigManager/GetAppTables")
    suspend fun getAppTables(
        @Header("AuthToken") header: String = buildRequestJson("主页")
    ): Response<List<WebTables>>
}
