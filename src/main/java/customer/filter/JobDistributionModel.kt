/*
 * A ViewModel that runs five API requests and hands each result to its own LiveData for the UI to
 * observe. Each fetch or submit method starts a coroutine in viewModelScope, makes the call on the
 * IO dispatcher and sets the matching LiveData back on the main thread. If the call throws, the
 * method prints the stack trace and posts a Response with code 2000 and the exception message.
 * Only the lazily created API service is shared between the methods.
 */
package customer.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WorkReportApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.JobDistributionReq
import com.jalratix.fangyouquan.main.data.request.VisitEntryReq
import com.jalratix.fangyouquan.main.data.response.JobDistributionData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.RuleDayReportData
import com.jalratix.fangyouquan.main.data.response.WorkTaskDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 工作分配
 */
class JobDistributionModel : ViewModel() {

    /**
     * The service is created when a request method first runs and is then reused for the
     * ViewModel's lifetime.
     */
    private val apiService: WorkReportApi by lazy {
        ApiClient.create(WorkReportApi::class.java)
    }
    val statusTabs = listOf("待响应", "进行中", "已完成","全部")

    private val jobDistributionList = MutableLiveData<Response<List<JobDistributionData>>>()
    /**
     * Returns the backing LiveData itself, typed as mutable, so an observer could also write to
     * it.
     */
    val jobDistributionResult: MutableLiveData<Response<List<JobDistributionData>>> get() = jobDistributionList

    fun fetchJobDistributions(jobDistributionReq: JobDistributionReq) {
        viewModelScope.launch {
            try {
                // withContext runs the network call on an IO thread and resumes on the main
                // dispatcher, which allows the plain value assignment after it.
                val result = withContext(Dispatchers.IO) {
                    apiService.getWorkDistributeList(jobDistributionReq)
                }
                // Overlapping calls run as separate coroutines, and whichever finishes last sets
                // the value.
                jobDistributionList.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                // Observers get a Response even when the request fails; the message may be null.
                jobDistributionList.value = Response(2000, e.message)
            }
        }
    }

    /**
     * 日报规则
     */
    private val ruleDayReportList = MutableLiveData<Response<List<RuleDayReportData>>>()
    val ruleDayReportResult: MutableLiveData<Response<List<RuleDayReportData>>> get() = ruleDayReportList

    fun fetchRuleDayReport(taskId: Int) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // The request body is a one-entry map with the key "TaskId".
                    apiService.getRuleDayReport(mapOf("TaskId" to taskId))
                }
                ruleDayReportList.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                ruleDayReportList.value = Response(2000, e.message)
            }
        }
    }

    /**
     * 工作详情
     */
    val workDetailResult = MutableLiveData<Response<WorkTaskDetailData>>()

    /**
     * Follows the same pattern as the methods above; the result holds a single detail object, not
     * a list.
     */
    fun fetchWorkDetail(taskId: Int) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    apiService.getWorkDetail(mapOf("TaskId" to taskId))
                }
                workDetailResult.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                workDetailResult.value = Response(2000, e.message)
            }
        }
    }

    /**
     * 日报提交
     */
    val dayReportResult = MutableLiveData<Response<Boolean>>()

    /**
     * Sends only the task id; the server's Boolean answer is posted to dayReportResult.
     */
    fun submitDayReport(taskId: Int) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    apiService.dayReportSubmit(mapOf("TaskId" to taskId))
                }
                dayReportResult.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                dayReportResult.value = Response(2000, e.message)
            }
        }
    }

    /**
     * 上门录入
     */
    val visitResult = MutableLiveData<Response<Boolean>>()

    /**
     * Sends the whole VisitEntryReq object unchanged and posts the Boolean response to
     * visitResult.
     */
    fun submitCustomerVisit(visitEntryReq: VisitEntryReq) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    apiService.customerVisit(visitEntryReq)
                }
                visitResult.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                visitResult.value = Response(2000, e.message)
            }
        }
    }
}
