/*
 * Shows a paged list of allocation records for the customer ids passed in the intent, optionally
 * filtered by a start and end time. Pull-to-refresh, load-more, the confirm button and a
 * successful cancel all end in request(), which fills the shared recordReq and asks the view model
 * for a page. Responses come back through observers that fill the adapter and close the refresh or
 * load-more. Page bookkeeping is split: request() advances pageIndex, onPage stores the server's
 * page, and onError rolls it back to lastPageIndex.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor

import android.os.Bundle
import androidx.activity.viewModels
import app.fyq.ApiException
import app.ui.binding.RefreshListBinding3
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.RecordReq
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.RecordData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.ext.showToastText
import app.adapter.AllocationRecordAdapter
import app.adapter.GalvoTorViewModel
import app.activity.ktx.bindTimeText
import app.update.setOnSingleClickListener as onDebouncedClick
import app.activity.ktx.setupActionBarTitle
import net.evtator.ResponseObserver
import app.activity.ktx.launchActivity as navigate
import app.coupon.dialog.finishPage
import app.res.ViewIds

/**
 * 分配记录
 */
class AllocationRecordActivity : BaseVBActivity<RefreshListBinding3>() {
    private val viewModel by viewModels<GalvoTorViewModel>()
    private val adapter by lazy {
        AllocationRecordAdapter { view, data ->
            when (view) {
                // cancel this allocation
                ViewIds.cancel -> {
                    // A record with a null forwardId does nothing on cancel.
                    data.forwardId?.let { viewModel.cancelCustomerDistribution(it.toInt()) }
                }
                // open the flow pool detail
                ViewIds.detail -> {
                    navigate(
                        this@AllocationRecordActivity, GalvoTorDetailActivity::class.java,
                        "ForwardId" to data.forwardId
                    )
                }
            }
        }
    }
    private val recordReq by lazy { RecordReq() }
    /**
     * Holds the page index from before the latest request, so a failed load can restore it.
     */
    private var lastPageIndex = recordReq.pageIndex

    override fun onViewBound(savedInstanceState: Bundle?) {
        // A missing extra gives 0, which is still sent in the request.
        recordReq.deptCustId = intent?.getIntExtra("DeptCustId", 0)
        recordReq.qudaoCustId = intent.getIntExtra("QudaoCustId", 0)
        setupActionBarTitle(this, "分配记录")
        observeViewModel()

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                request()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                request()
            }
        })
        binding.recyclerView.adapter = adapter

        binding.startTime.onDebouncedClick { bindTimeText(binding.startTime) }
        binding.endTime.onDebouncedClick { bindTimeText(binding.endTime) }
        binding.textReset.onDebouncedClick {
            binding.startTime.text = ""
            binding.endTime.text = ""
        }
        binding.textSure.onDebouncedClick {
            // autoRefresh drives onRefresh, so the list reloads from page 1 with the current
            // filter; resetting alone does not reload.
            binding.smartRefreshLayout.autoRefresh()
        }
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun genericViewBinding(): RefreshListBinding3 =
        RefreshListBinding3.inflate(layoutInflater)

    private fun observeViewModel() {
        viewModel.recordData.observe(this, object : ResponseObserver<List<RecordData>>(exposeAuthCallback()) {
            override fun onContent(content: List<RecordData>) {
                // The flag is true only when this response answers a refresh (pull or autoRefresh)
                // rather than a load-more.
                adapter.updateList(binding.smartRefreshLayout.state == RefreshState.Refreshing, content)
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(this@AllocationRecordActivity, it) }
                // For example, page 3 loaded, load-more asks for page 4 and fails: pageIndex goes
                // back to 3, so the next load-more asks for 4 again.
                recordReq.pageIndex = lastPageIndex
                if (binding.smartRefreshLayout.state == RefreshState.Refreshing) {
                    binding.smartRefreshLayout.finishRefresh(false)
                } else {
                    binding.smartRefreshLayout.finishLoadMore(false)
                }
            }

            override fun onPage(page: PageData) {
                recordReq.pageIndex = page.pageIndex
                binding.smartRefreshLayout.finishPage(page, binding.recyclerView)
            }
        })
        // A false result shows nothing and does not reload.
        viewModel.cancelResult.observe(this, object : ResponseObserver<Boolean>() {
            override fun onContent(t: Boolean) {
                if (t) {
                    showToastText(this@AllocationRecordActivity, "取消成功")
                    binding.smartRefreshLayout.autoRefresh()
                }
            }

            override fun onError(apiThrowable: ApiException) {
                showToastText(this@AllocationRecordActivity, "取消失败")
            }
        })
    }

    private fun request() {
        var pageIndex = recordReq.pageIndex
        lastPageIndex = pageIndex
        // A refresh always restarts at page 1; otherwise the next page is asked for, e.g. 2
        // becomes 3.
        pageIndex = if (binding.smartRefreshLayout.state == RefreshState.Refreshing) 1 else pageIndex + 1
        recordReq.pageIndex = pageIndex

        val startTime = binding.startTime.text.toString()
        val endTime = binding.endTime.text.toString()
        // Empty text is sent as null, so a cleared time field leaves that end of the range open.
        recordReq.startTime = startTime.ifEmpty { null }
        recordReq.endTime = endTime.ifEmpty { null }

        viewModel.getCustomerChannelForward(recordReq)
    }

}

// The list, the date filter and its buttons, under the names this screen reads.
private val RefreshListBinding3.smartRefreshLayout get() = refreshLayout
/**
 * The time filters read back whatever text bindTimeText wrote into these views, and request()
 * sends it unchanged.
 */
private val RefreshListBinding3.startTime get() = titleText
private val RefreshListBinding3.endTime get() = statusText
private val RefreshListBinding3.textReset get() = countText
private val RefreshListBinding3.textSure get() = emptyText
