/*
 * Declares Retrofit endpoints for work distribution, customer visit entry, task detail, daily rule
 * reports and daily report submission. Each suspend call sends the fixed fyq_header and returns
 * the server's Response wrapper. If the caller omits AuthToken, it defaults to buildRequestJson of
 * a label string.
 */
package app.api

import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.request.JobDistributionReq
import com.jalratix.fangyouquan.main.data.request.VisitEntryReq
import com.jalratix.fangyouquan.main.data.response.JobDistributionData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.RuleDayReportData
import com.jalratix.fangyouquan.main.data.response.WorkTaskDetailData
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface WorkReportApi {
    /**
     * The body is a typed JobDistributionReq object rather than a map, and the converter
     * serializes it.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetWorkDistributeList")
    suspend fun getWorkDistributeList(
        @Body req: JobDistributionReq,
        @Header("AuthToken") header: String = buildRequestJson("工作派发")
    ): Response<List<JobDistributionData>>

    @Headers("fyq_header:universal")
    @POST("api/Referral/CustomerVisit")
    suspend fun customerVisit(
        @Body req: VisitEntryReq,
        @Header("AuthToken") header: String = buildRequestJson("到访录入")
    ): Response<Boolean>

    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetWorkTaskDetail")
    suspend fun getWorkDetail(
        @Body map: Map<String, Int>,
        @Header("AuthToken") header: String = buildRequestJson("任务详情")
    ): Response<WorkTaskDetailData>

    /**
     * Uses the same task-detail label as getWorkDetail for its default AuthToken.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/GetRuleDayReport")
    suspend fun getRuleDayReport(
        @Body map: Map<String, Int>,
        @Header("AuthToken") header: String = buildRequestJson("任务详情")
    ): Response<List<RuleDayReportData>>

    /**
     * Posts an integer-only map body and returns the server's Boolean result inside the Response
     * wrapper.
     */
    @Headers("fyq_header:universal")
    @POST("api/reportrule/DayReportSubmit")
    suspend fun dayReportSubmit(
        @Body map: Map<String, Int>,
        @Header("AuthToken") header: String = buildRequestJson("日报提交")
    ): Response<Boolean>
}
