/*
 * Backs the customer report screen by wrapping referral report, department and user API calls.
 * Report submission splits the list into batches of five, sends each batch to one of two save
 * endpoints chosen by `isOwnState`, and chains the batches in order on the network scheduler.
 * Lookup calls return Flows built with `request`, and some are mapped down to their `content`. The
 * risk tip is fetched in a coroutine and posted into LiveData for observers.
 */
package app.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.DepartmentApi
import app.api.ReferralReportApi
import app.api.UserApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import io.reactivex.Observable as ApiObservable
import rx.RxSchedulers
import com.jalratix.fangyouquan.main.data.request.CopyReportReq
import com.jalratix.fangyouquan.main.data.request.CustomerReportSaveReq
import com.jalratix.fangyouquan.main.data.request.EstateReportRule
import com.jalratix.fangyouquan.main.data.request.ReportDocketReq
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.EstateReportInfo
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.jalratix.fangyouquan.main.data.response.ReportCopyData
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.RiskData
import com.jalratix.fangyouquan.main.data.response.RiskReq
import com.jalratix.fangyouquan.main.data.response.request
import com.jalratix.fangyouquan.main.ui.report.EditEstateInfo
import app.util.buildRequestJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class ReportViewModel : DisposeViewModel() {

    /**
     * Created on first use and then shared by every call in this view model.
     */
    private val apiService: ReferralReportApi by lazy {
        ApiClient.create(ReferralReportApi::class.java)
    }

    /**
     * 提交报备，每批5条分批请求，按顺序串联
     */
    fun submitReportInBatches(
        list: List<CustomerReportSaveReq>,
        isOwnState: Boolean
    ): ApiObservable<Response<List<String>>> {
        val concatListForReportSubmit = ArrayList<ApiObservable<Response<List<String>>>>()
        val size = list.size
        val maxPerList = 5
        // Number of batches, rounded up: 12 items give ceil(12 / 5.0) = 3. An empty list gives 0,
        // so the loop never runs and the concatenated stream completes without emitting.
        val maxSize = ceil(size / (maxPerList * 1.0)).toInt()
        for (i in 1..maxSize) {
            // Full batches take exactly five items. The final partial batch takes the rest: with
            // 12 items, i = 3 gives 15 > 12, so it uses subList(10, 12).
            if (i * maxPerList <= size) {
                concatListForReportSubmit.add(
                    requestBatch(
                        list.subList((i - 1) * 5, i * 5),
                        isOwnState
                    )
                )
            } else {
                concatListForReportSubmit.add(
                    requestBatch(
                        list.subList((i - 1) * 5, size),
                        isOwnState
                    )
                )
            }
        }
        // `concat` subscribes to each batch only after the previous one completes, so requests go
        // out one at a time in list order. An error in any batch ends the stream, and later
        // batches are not sent.
        return ApiObservable.concat(concatListForReportSubmit).compose(RxSchedulers.networkScheduler())
    }


    private fun requestBatch(
        req: List<CustomerReportSaveReq>,
        isOwnState: Boolean
    ): ApiObservable<Response<List<String>>> {
        // Both endpoints receive the same batch and the same request header. Only the target
        // differs.
        if (isOwnState) {
            return apiService.saveYdCustomerReport(req, header = buildRequestJson("报备"))
        }
        return apiService.saveCustomerReport(req, header = buildRequestJson("报备"))
    }

    /**
     * 获取报备关联人
     */
    fun getDockerInCompany(estateInfo: EditEstateInfo) = request {
        // Own-state estates send the rule id as a `RuleId` map entry. Other estates wrap it in a
        // `ReportDocketReq`.
        if (estateInfo.isOwnState) {
            apiService.getDockerInCompany(mapOf("RuleId" to estateInfo.ruleId))
        } else {
            val reportDocketReq = ReportDocketReq(RuleId = estateInfo.ruleId)
            apiService.getDockers(reportDocketReq)
        }
    }.map { it.content }

    /**
     * 搜索报备关联人
     */
    fun searchDepartments(name: String): ApiObservable<Response<DockerData>> {
        // Builds a new `DepartmentApi` client on each search instead of reusing a cached one.
        return ApiClient.create(DepartmentApi::class.java)
            .getEmployeeByName(mapOf("searchKey" to name)).compose(RxSchedulers.networkScheduler())
    }

    /**
     * 获取区号
     */
    fun getPhoneCode(): Flow<Response<List<PhoneAreaCodeData>>> = request {
        return@request ApiClient.create(UserApi::class.java).getPhoneCode(buildRequestJson("报备"))
    }


    /**
     * 获取报备楼盘的规则
     */
    fun getReportRuleList(req: EstateReportRule): Flow<Response<List<EstateReportInfo>>> =
        request {
            return@request apiService.getReportRuleList(req)
        }


    /**
     * 查询报备规则关联模块
     */
    fun getRuleEstateReportFieldInCompany(ruleId: Int): Flow<List<ReportRemarkData>?> = request {
        // The result type allows `content` to be null.
        return@request apiService.getRuleEstateReportFieldInCompany(mapOf("RuleId" to ruleId))
    }.map { it.content }


    /**
     * Private backing holder. `riskTip` exposes the same instance.
     */
    private val mutableRiskTip = MutableLiveData<Response<RiskData>>()

    /**
     * 风险提示
     */
    val riskTip: MutableLiveData<Response<RiskData>> = mutableRiskTip


    fun getRuleRiskTip(riskData: RiskReq) {
        viewModelScope.launch {
            try {
                // Runs the API call on the IO dispatcher. `postValue` then hands the result to
                // observers on the main thread.
                val response = withContext(Dispatchers.IO) {
                    apiService.getRuleRiskTip(riskData)
                }
                mutableRiskTip.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception is turned into a `Response` with code 2000 and the exception
                // message, so observers receive the failure as a value rather than an error.
                mutableRiskTip.postValue(Response(2000, e.message))
            }
        }
    }

    /**
     * 识别复制的报备信息
     */
    fun identifyReportCopyInfo(req: CopyReportReq): Flow<Response<ReportCopyData>> = request {
        return@request apiService.identifyReportCopyInfo(req)
    }


}
