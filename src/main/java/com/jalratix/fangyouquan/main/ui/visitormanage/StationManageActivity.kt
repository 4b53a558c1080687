package com.jalratix.fangyouquan.main.ui.visitormanage

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.activity.ktx.dialPhone
import app.coupon.dialog.ReportDockerDialog
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ReportReq
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import com.jalratix.fangyouquan.main.data.response.ReportManageData
import app.adapters.ReportAdapter
import app.base.DividerDecoration
import app.network.ImageLoader
import app.res.ViewIds
import app.ui.binding.RecyclerBinding
import app.ui.ext.showToastText
import enums.ReportType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import observer.ResponseObserver
import report.ui2.StationViewModel
import app.activity.ktx.setupActionBarTitle as setupCustomActionBar

/**
 * 来客管理: the visitor reports of one estate rule. JUMP_PAGE_DATA carries the ReportReq (its ruleId
 * picks the estate), ESTATE_NAME the title. A row's record button opens its report detail.
 */
class StationManageActivity : BaseVBActivity<RecyclerBinding>() {

    private val viewModel: StationViewModel by viewModels()

    /** Without the extra, the request lists every visitor report the user manages. */
    private val reportReq by lazy { intent.getParcelableExtra<ReportReq>("JUMP_PAGE_DATA") ?: ReportReq() }

    val mAdapter by lazy {
        ReportAdapter(ImageLoader.with(this).asDrawable()) { report, viewId ->
            // The record button opens the report's detail, our agent button the estate's in-company
            // agents; the other buttons of the row do nothing here.
            if (viewId == ViewIds.btnRecord) {
                StationDetailActivity.navigate(
                    this,
                    bundleOf("ReportType" to ReportType.VisitorManager.value, "referral_id" to report.referralId)
                )
            } else if (viewId == ViewIds.btnOurAgent) lifecycleScope.launch {
                viewModel.getDockerInCompany(report.ruleId ?: 0)
                    .onStart { InCompanyLoadingCollector(this@StationManageActivity).invoke(this) }
                    .catch { InCompanyErrorHandler(this@StationManageActivity).invoke(this, it) }
                    .collect(InCompanyResultCollector(this@StationManageActivity))
            }
        }
    }

    /** The estate's agents in the company, each to call. */
    fun showInCompanyList(list: List<ReportDockerData>?) {
        dismissLoading()
        ReportDockerDialog(this).setDataList(list.orEmpty(), true, false)
            .setCallback { docker, state -> if (state == 0) dialPhone(docker.mobile) }.show()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupCustomActionBar(this, intent.getStringExtra("ESTATE_NAME") ?: "来客管理")

        val recyclerView = binding.recyclerView
        recyclerView.adapter = mAdapter
        val dividerDecoration = DividerDecoration(this)
        dividerDecoration.setDividerSize(this, 6f)
        dividerDecoration.setDividerColor(Color.TRANSPARENT)
        recyclerView.addItemDecoration(dividerDecoration)

        loadingDialog()
        viewModel.customerManage(reportReq)
            .subscribeWith(object : ResponseObserver<List<ReportData>>(exposeAuthCallback()) {
                override fun onSuccess(content: List<ReportData>?) {
                    dismissLoading()
                    // Each report is shown without its files; a null list clears the rows.
                    mAdapter.replaceItems(content?.map { ReportManageData(it, null) } ?: emptyList())
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    dismissLoading()
                    errorMessage?.run { showToastText(this@StationManageActivity, this) }
                }
            })
            .run { viewModel.attach(this) }
    }

    override fun genericViewBinding(): RecyclerBinding = RecyclerBinding.inflate(layoutInflater)
}
