/*
 * Shows one store's follow records as a paged, pull-to-refresh list. load records the requested
 * page and asks DeptViewModel for it. The LiveData observer then writes the rows into the adapter,
 * ends the refresh or load-more, and, on error, goes back to the page it was on before. pageIndex
 * and previousPageIndex are shared by load, the observer and the load-more listener, so each
 * request must go through load to keep them in step.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.os.Bundle
import androidx.activity.viewModels
import app.cell.AgentAdapter
import app.cell.CellSupport
import app.coupon.dialog.finishPage
import app.fyq.ApiException
import app.nav.ActivityNavigator
import app.ui.binding.IncludedBinding
import app.ui.ext.showToastText
import app.viewmodel.DeptViewModel
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.MiveNoData
import com.jalratix.fangyouquan.main.data.response.PageData
import follow.ui.FollowListItem
import net.evtator.ResponseObserver

/**
 * 跟进列表: the follow records of one store ("DEPT_ID"), titled with "DeptName". Pull to refresh
 * reloads page 1; load-more asks for the next page. A row that allows it opens its follow record.
 */
class FollowListActivity : BaseVBActivity<IncludedBinding>() {
    private val viewModel: DeptViewModel by viewModels()
    private val deptId by lazy { intent.getStringExtra("DEPT_ID").orEmpty() }
    private var pageIndex = 1
    /**
     * The page shown before the latest request, kept so a failed request can be undone.
     */
    private var previousPageIndex = 1
    private val adapter: AgentAdapter by lazy {
        AgentAdapter(CellSupport().apply {
            // Rows that allow it open the follow record, as in the institution follow list.
            setOnItemClick { position: Int ->
                (adapter.cells.getOrNull(position) as? FollowListItem)?.let {
                    ActivityNavigator.start(this@FollowListActivity, EntryFollowActivity::class.java, "FOLLOW_ID" to it.data.followId)
                }
            }
        })
    }

    private fun load(page: Int) {
        previousPageIndex = pageIndex
        pageIndex = page
        // Ten rows per page; the keys are the server's query names.
        viewModel.getMiveNoList(mapOf("DeptId" to deptId, "PageIndex" to page, "PageSize" to 10))
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("DeptName") ?: "跟进列表"
        binding.recyclerView.adapter = adapter
        viewModel.miveNoListLiveData.observe(this, object : ResponseObserver<List<MiveNoData>>() {
            override fun onError(error: ApiException) {
                // Example: page 2 is shown and load-more sets pageIndex to 3 and previousPageIndex
                // to 2. If that request fails, pageIndex goes back to 2, so the next load-more
                // asks for page 3 again.
                pageIndex = previousPageIndex
                error.message?.let { showToastText(it) }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            override fun onPage(page: PageData) {
                // The server's page number takes over from the one requested.
                pageIndex = page.pageIndex
                finishPage(binding.refreshLayout, page, binding.recyclerView)
            }

            override fun onContent(content: List<MiveNoData>) {
                // The rows are stored under the current pageIndex, so a refresh at page 1 and an
                // appended page are told apart by that number.
                adapter.setPageData(pageIndex, content.map { FollowListItem(it) })
            }
        })
        binding.refreshLayout.run {
            setOnRefreshListener { load(1) }
            setOnLoadMoreListener { load(pageIndex + 1) }
            // Starts a refresh at once, which runs load(1) through the listener above, so the
            // first page loads without a pull.
            autoRefresh()
        }
    }

    override fun genericViewBinding() = IncludedBinding.inflate(layoutInflater)
}
