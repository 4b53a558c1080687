/*
 * Lists pending real-name submissions in a pull-to-refresh list and lets a reviewer pass or reject
 * each one. Refresh and load-more callbacks set pageIndex and call loadAudits, whose observer
 * fills the adapter and passes paging data back to the refresh layout. Taps on item views go
 * through itemListener. Pass submits at once, reject first collects a reason in a dialog, and
 * either card image opens a media viewer. A successful audit removes the row locally instead of
 * reloading the page.
 */
package com.jalratix.fangyouquan.main.ui.coupon

import adapters.AuditAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.fyq.getEmployeeId
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.RealNameAudit
import com.jalratix.fangyouquan.main.ui.media2.TypeMedia
import com.jalratix.fangyouquan.main.ui.media2.TypeMediaActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import databinding.CertificationAuditBinding
import app.ui.ext.showToastText
import app.activity.ktx.hideSystemBars
import app.activity.ktx.setupActionBarTitle
import app.base.ItemSelectListener
import app.activity.ktx.launchActivity
import observer.ResponseObserver
import app.viewmodel.RealNameRepository
import app.coupon.dialog.SimpleTextWatcher
import refresh.applyPageData

class CertificationAuditActivity :
    BaseVBActivity<CertificationAuditBinding>() {

    /**
     * Obtained lazily through ViewModelProvider, so the activity gets one instance. Every
     * request's disposable is registered with it through addDisposable.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(RealNameRepository::class.java) }

    /**
     * The text watcher keeps this in step with the search box, but it is only sent when a load
     * runs, so typing alone never re-queries.
     */
    private var searchKey: String = ""
    /**
     * 1-based page counter. onLoadMore increments it before requesting, onRefresh resets it to 1,
     * and onPageData overwrites it with the server's page index.
     */
    private var pageIndex = 1
    /**
     * Together with pageIndex it derives StartIndex: page 3 gives (3 - 1) * 20 = 40.
     */
    private var pageSize = 20

    private val auditAdapter by lazy { AuditAdapter() }

    /**
     * Routes clicks by view id. The item is read from the adapter's list at the clicked position
     * before the switch, and ids not listed do nothing.
     */
    private val itemListener by lazy {
        object : ItemSelectListener {
            override fun onItemSelected(v: View, position: Int) {
                val item = auditAdapter.getList()[position]
                when (v.id) {
                    R.id.btn_pass -> {
                        submitAudit(true, "", position)
                    }

                    R.id.btn_reject -> {
                        showRejectDialog(position)
                    }

                    // Both card images pass the same two-entry list. MEDIA_POSITION 0 starts on
                    // the portrait image and 1 on the national emblem image, matching the order in
                    // buildMediaList.
                    R.id.img_card_front -> {
                        launchActivity(
                            this@CertificationAuditActivity, TypeMediaActivity::class.java,
                            *arrayOf("MEDIA_EXTRAS" to buildMediaList(item), "MEDIA_POSITION" to 0)
                        )
                    }

                    R.id.img_card_back -> {
                        launchActivity(
                            this@CertificationAuditActivity, TypeMediaActivity::class.java,
                            *arrayOf("MEDIA_EXTRAS" to buildMediaList(item), "MEDIA_POSITION" to 1)
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the reason dialog from dialog_edit_reject and captures the position, so the reason is
     * submitted for the row that was tapped.
     */
    private fun showRejectDialog(position: Int) {
        val rejectView = LayoutInflater.
        from(this).inflate(R.layout.dialog_edit_reject, null)

        val editView = rejectView.findViewById<AppCompatEditText>(R.id.edit_reject)
        val confirmView = rejectView.findViewById<AppCompatButton>(R.id.btn_confirm)
        val cancelView = rejectView.findViewById<AppCompatImageButton>(R.id.btn_cancel)

        val rejectDialog = AlertDialog.Builder(this, R.style.AppDialog)
            .setView(rejectView)
            .show()

        confirmView.setOnClickListener {
            val editable = editView.text
            // An empty reason shows a toast and keeps the dialog open. Only non-empty text is
            // submitted, and only then does the dialog close.
            if (editable.isNullOrEmpty()) {
                showToastText("请填写驳回原因!")
            } else {
                submitAudit(false, editable.toString(), position)
                rejectDialog.dismiss()
            }
        }
        cancelView.setOnClickListener {
            rejectDialog.dismiss()
        }
    }

    /**
     * Sends the decision keyed by the row's StaffId. The loading dialog opened here is closed in
     * both onError and onSuccess.
     */
    private fun submitAudit(pass: Boolean, remark: String, position: Int) {
        val item = auditAdapter.getItem(position)
        loadingDialog()
        viewModel.addDisposable(
            viewModel.auditRealName(
                mapOf(
                    "IsAuditPass" to pass.toString(), "AuditRemark" to remark, "StaffId" to item?.StaffId.toString()
                )
            ).subscribeWith(object : ResponseObserver<Boolean>(errorCallback) {
                override fun onError(code: Int, error: String?) {
                    error?.let { errMsg -> showToastText(errMsg) }
                    dismissLoading()
                }

                override fun onSuccess(result: Boolean?) {
                    dismissLoading()
                    showToastText("已审核")
                    // The row is removed from the adapter's list before the removal is notified,
                    // so it disappears without a refetch. When the last row goes, the empty view
                    // is shown.
                    auditAdapter.getList().removeAt(position)
                    auditAdapter.notifyRemoved(position)
                    if (auditAdapter.getList().isEmpty()) {
                        auditAdapter.showEmpty(true)
                    }
                }
            })
        )
    }

    /**
     * Requests one page with StartIndex computed from pageIndex and pageSize; page 2 with size 20
     * gives StartIndex 20. The refresh flag tells the observer which layout animation to finish
     * and is passed on to addData.
     */
    private fun loadAudits(refresh: Boolean) {
        viewModel.addDisposable(
            viewModel.getRealEmployee(
                mapOf(
                    "SearchKey" to searchKey, "CurrentEmpId" to getEmployeeId(),
                    "PageIndex" to pageIndex.toString(),"PageSize" to pageSize.toString(),
                    "StartIndex" to ((pageIndex - 1) * pageSize).toString(),"RealNameStatus" to "2"
                )
            ).subscribeWith(
                object : ResponseObserver<List<RealNameAudit>>(errorCallback) {
                    override fun onError(code: Int, error: String?) {
                        if (refresh) {
                            binding.layoutSmart.smartRefreshLayout.finishRefresh()
                        } else {
                            binding.layoutSmart.smartRefreshLayout.finishLoadMore()
                        }
                        // A failed first page shows the empty view rather than a blank list.
                        if (pageIndex == 1) {
                            auditAdapter.showEmpty(true)
                        }
                        // A failed load-more steps the counter back so the same page is requested again.
                        if (!refresh) pageIndex--
                        error?.let { errMsg -> showToastText(errMsg) }
                    }

                    // Only a refresh is finished here explicitly. The server's page index replaces
                    // the local counter, and the paging data is handed to applyPageData together
                    // with the list view.
                    override fun onPageData(data: PageData?) {
                        if (refresh) {
                            binding.layoutSmart.smartRefreshLayout.finishRefresh()
                        }
                        if (data != null) {
                            pageIndex = data.pageIndex
                            binding.layoutSmart.smartRefreshLayout.applyPageData(data, binding.layoutSmart.recyclerView)
                        }
                    }

                    override fun onSuccess(result: List<RealNameAudit>?) {
                        auditAdapter.addData(result, refresh)
                    }
                })
        )
    }

    private fun setupRefresh() {
        binding.layoutSmart.smartRefreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request; onError decrements it again if the load
                    // fails.
                    pageIndex++
                    loadAudits(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageIndex = 1
                    loadAudits(true)
                }
            }
        )
        // autoRefresh fires onRefresh, so the first page loads as soon as the screen is set up.
        binding.layoutSmart.smartRefreshLayout.autoRefresh()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle("身份认证审核")
        binding.layoutSmart.recyclerView.apply {
            layoutManager = LinearLayoutManager(baseContext)
            auditAdapter.setOnItemSelectListener(itemListener)
            adapter = auditAdapter
        }
        binding.searchEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchKey = if (s.isNullOrEmpty()) "" else s.toString()
            }
        })
        // The search action hides the bars and restarts from page one through autoRefresh, which
        // sends the searchKey the watcher already holds. Returning true consumes the action.
        binding.searchEdit.setOnEditorActionListener { v, _, _ ->
            v.hideSystemBars()
            binding.layoutSmart.smartRefreshLayout.autoRefresh()
            true
        }
        setupRefresh()
    }

    override fun genericViewBinding(): CertificationAuditBinding {
        return CertificationAuditBinding.inflate(layoutInflater)
    }

    /**
     * Every entry carries the same caption built from EmpName, RealName and CardNo; only the image
     * path differs.
     */
    private fun buildMedia(path: String, audit: RealNameAudit): TypeMedia {
        val msg = audit.run {
            "$EmpName\n真实姓名：$RealName\n身份证号：$CardNo"
        }
        return TypeMedia("", "", 0, path, "", msg, true)
    }

    private fun buildMediaList(audit: RealNameAudit): List<TypeMedia> {
        return arrayListOf(buildMedia(audit.portraitUrl, audit), buildMedia(audit.nationalEmblemUrl, audit))
    }
}
