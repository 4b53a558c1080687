/*
 * Shows one work task's details and its list of rule day reports, and lets the user submit or
 * change the day report. Each resume fetches the detail for the TASK_ID extra. The detail observer
 * stores it in workTaskDetailData, hands it to both adapters and then requests the rule reports,
 * so the reports always load after the detail. The reports observer sets the footer's visibility
 * and fills the operations list. The commit button and list clicks all read the stored detail and
 * do nothing until it has loaded.
 */
package com.jalratix.fangyouquan.main.ui.jobDistribution

import app.job.TaskDetailAdapter
import app.job.TaskOperationAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import app.fyq.ApiException
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.RuleDayReportData
import com.jalratix.fangyouquan.main.data.response.WorkTaskDetailData
import com.jalratix.fangyouquan.main.ui.WebActivity
import app.ui.binding.ListScreenBinding3
import app.update.setOnSingleClickListener as setDebouncedClick
import app.activity.ktx.setupActionBarTitle
import net.evtator.ResponseObserver
import app.nav.ActivityNavigator
import app.res.ResourceIdMapM
import app.ui.ext.showToastText
import customer.filter.JobDistributionModel

class TaskDetailActivity : BaseVBActivity<ListScreenBinding3>() {

    /**
     * 观察数据
     */
    private fun observeData() {
        viewModel.workDetailResult.observe(this, object : ResponseObserver<WorkTaskDetailData>(exposeAuthCallback()) {
            override fun onContent(content: WorkTaskDetailData) {
                workTaskDetailData = content
                infoAdapter.setTaskDetail(content)
                listAdapter.setTaskDetail(content)
                loadRuleReports()
            }

            override fun onError(apiThrowable: ApiException) {
                // Errors appear only as a toast, and only when the exception has a message; the
                // screen keeps whatever it showed before.
                apiThrowable.message?.let { this@TaskDetailActivity.showToastText(it) }
            }

        })
        viewModel.dayReportResult.observe(this, object : ResponseObserver<Boolean>(exposeAuthCallback()) {
            override fun onContent(content: Boolean) {
                // A false result is ignored. A true one toasts "submitted successfully" and closes
                // the screen.
                if (content) {
                    this@TaskDetailActivity.showToastText("提交成功")
                    finish()
                }
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { this@TaskDetailActivity.showToastText(it) }
            }

        })
        viewModel.ruleDayReportResult.observe(this, object : ResponseObserver<List<RuleDayReportData>>(exposeAuthCallback()) {
            override fun onContent(content: List<RuleDayReportData>) {
                // This guards only the footer; the checks below read workTaskDetailData directly.
                if (::workTaskDetailData.isInitialized) {
                    binding.listSection.apply {
                        labelText.isVisible = workTaskDetailData.doneTime != null
                        textView.isVisible = workTaskDetailData.isSubmit == true
                        // The same button reads "submit" when isEnter is true and "modify"
                        // otherwise, matching the two branches of onCommitClick.
                        textView.text = if (workTaskDetailData.isEnter == true) "提交" else "修改"
                        // The footer container hides only when both the done label and the button
                        // are hidden.
                        container.isVisible = labelText.isVisible || textView.isVisible
                    }
                }
                // For a finished task (doneTime set) with no reports, the list gets one
                // placeholder item tagged "empty" with every other field null, and return skips
                // the normal update.
                if (content.isEmpty()) {
                    if (workTaskDetailData.doneTime != null) {
                        listAdapter.updateList(
                            true,
                            listOf(
                                RuleDayReportData(
                                    "empty", null, null, null, null, null, null,
                                    null, null, null, null, null, null
                                )
                            )
                        )
                        return
                    }
                }
                listAdapter.updateList(true, content)
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { this@TaskDetailActivity.showToastText(it) }
            }
        })
    }


    private val viewModel by viewModels<JobDistributionModel>()
    private val infoAdapter by lazy { TaskDetailAdapter() }
    private val listAdapter by lazy { TaskOperationAdapter(TaskItemClickListener(this)) }
    private val concatAdapter by lazy { ConcatAdapter() }
    /**
     * This is null without an intent and 0 when the extra is missing; every call site ignores
     * values of 0 or below.
     */
    private val taskId by lazy { intent?.getIntExtra("TASK_ID", 0) }
    private lateinit var workTaskDetailData: WorkTaskDetailData

    /**
     * This also assigns binding as a side effect, so later code can use it.
     */
    override fun genericViewBinding() = ListScreenBinding3.inflate(layoutInflater).also { binding = it }

    /**
     * The detail reloads on every resume, so returning from the web page or another screen
     * refreshes the task.
     */
    override fun onResume() {
        super.onResume()
        loadTaskDetail()
    }

    private fun loadTaskDetail() {
        taskId?.let { if (it > 0) viewModel.fetchWorkDetail(it) }
    }

    private fun loadRuleReports() {
        taskId?.let { if (it > 0) viewModel.fetchRuleDayReport(it) }

    }

    private fun onCommitClick() {
        if (!::workTaskDetailData.isInitialized) return
        // An isEnter of false or null opens the web report instead of submitting.
        if (workTaskDetailData.isEnter == true) {
            taskId?.let { if (it > 0) viewModel.submitDayReport(it) }
        } else {
            openDailyReport()
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle(resources.getString(ResourceIdMapM.task_detail_title))
        observeData()
        binding.firstList.adapter = infoAdapter
        concatAdapter.addAdapter(listAdapter)
        binding.secondList.adapter = listAdapter
        val commitButton = binding.listSection.textView
        commitButton.setDebouncedClick {
            onCommitClick()
        }
    }

    /**
     * This is public so TaskItemClickListener can call it; it does nothing until the detail has
     * loaded.
     */
    fun openDailyReport() {
        if (::workTaskDetailData.isInitialized) {
            ActivityNavigator.start(this, WebActivity::class.java, "WEB_URL" to workTaskDetailData.enterDailyUrl)

        }
    }
}
