/*
 * Shows a paged, pull-to-refresh list of job distribution tasks, narrowed by a status tab, a title
 * keyword and a time range picked in a drop-down popup. Every trigger (tab change, search key,
 * popup confirm, onResume) calls autoRefresh on the refresh layout. Its refresh and load-more
 * listener calls loadData, which fills the shared request and asks the view model to fetch.
 * Results come back through observePageData, which keeps the request's page index in step with
 * what the server returned.
 */
package com.jalratix.fangyouquan.main.ui.jobDistribution

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.JobDistributionReq
import com.jalratix.fangyouquan.main.data.response.JobDistributionData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import common.R
import app.ui.binding.TabsLayoutBinding
import customer.filter.FilterPopup
import customer.filter.JobDistributionModel
import app.activity.ktx.setRightDrawable
import app.activity.ktx.setupActionBarTitle
import app.job.JobDistributionAdapter
import net.evtator.ResponseObserver
import app.nav.ActivityNavigator
import app.fyq.ApiException
import app.coupon.dialog.finishPage
import app.ui.ext.showToastText

class JobDistributionActivity : BaseVBActivity<TabsLayoutBinding>() {

    private val viewModel: JobDistributionModel by viewModels()

    /**
     * Tapping an item opens TaskDetailActivity, passing the item's taskId under the key "TASK_ID".
     */
    private val adapter by lazy {
        JobDistributionAdapter {
            ActivityNavigator.startActivity(
                this@JobDistributionActivity,
                TaskDetailActivity::class.java,
                arrayOf("TASK_ID" to it.taskId)
            )
        }
    }

    private fun observePageData() {
        viewModel.jobDistributionResult.observe(this, object : ResponseObserver<List<JobDistributionData>>(exposeAuthCallback()) {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(it) }
                val refreshLayout = binding.searchSection.smartRefreshLayout
                // loadData has already advanced pageIndex before a load-more, so a failed
                // load-more steps it back and the next attempt asks for the same page. For
                // example, on page 2 a load-more sets 3, fails, and returns to 2; a failed refresh
                // is left at 1.
                if (refreshLayout.state == RefreshState.Loading && request.pageIndex > 1) {
                    request.pageIndex = request.pageIndex - 1
                }
                // Both finish calls are made so that whichever of refresh or load-more is running
                // stops in a failed state.
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
            }

            override fun onPage(page: PageData) {
                // The server's page index replaces the local one, so the next load-more adds one
                // to the page actually returned.
                request.pageIndex = page.pageIndex
                binding.searchSection.apply {
                    smartRefreshLayout.finishPage(page, recyclerView)
                }
            }

            override fun onContent(content: List<JobDistributionData>) {
                binding.searchSection.apply {
                    // The refreshing flag is true only for a page-1 load started by a pull or by
                    // autoRefresh, and false for a load-more.
                    adapter.updateList(smartRefreshLayout.state == RefreshState.Refreshing, content)
                }
            }
        })
    }

    /**
     * One request instance holds the keyword, time range, status and page index across loads, so
     * filters set earlier carry into every later page.
     */
    internal val request by lazy { JobDistributionReq() }

    private val popup: FilterPopup by lazy {
        // The chosen times are always stored; the list reloads at once only when the popup passes
        // refresh as true.
        FilterPopup(this) { startTime, endTime, refresh ->
            request.startTime = startTime
            request.endTime = endTime
            if (refresh) {
                binding.searchSection.smartRefreshLayout.autoRefresh()
            }
        }
    }

    override fun genericViewBinding(): TabsLayoutBinding {
        binding = TabsLayoutBinding.inflate(layoutInflater)
        return binding
    }

    private fun initView() {
        // tab栏初始化
        binding.tabLayout.apply {
            // Tabs are added in the order of statusTabs, and loadData maps status by tab position,
            // so the two must stay aligned.
            for (i in viewModel.statusTabs) {
                val tab = newTab().setText(i)
                addTab(tab)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                popup.dismiss()
                binding.searchSection.smartRefreshLayout.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // 列表初始化
        binding.searchSection.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData(false)
                }

            })
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = this@JobDistributionActivity.adapter
            }
        }

        // 顶部搜索框
        binding.toolbarSection.editText.apply {
            hint = "请输入任务标题关键字搜索"
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit updates the keyword, but nothing is fetched until the search
                    // action or another refresh sends the request.
                    request.searchKey = s.toString()
                }
            })
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.searchSection.smartRefreshLayout.autoRefresh()
                    ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
                }
                // Returning true consumes every editor action, not only search.
                true
            }
        }

        // 分配时间
        binding.emptyText.setOnClickListener { view ->
            if (popup.isShowing) {
                popup.dismiss()
            } else {
                popup.showAsDropDown(view)
                binding.emptyText.setRightDrawable(R.mipmap.ic_arrow_up)
            }
        }
        // The dismiss listener resets the arrow on every close, whether from a tap, a tab change
        // or the popup itself.
        popup.setOnDismissListener {
            binding.emptyText.setRightDrawable(R.mipmap.ic_arrow_down)
        }
    }

    // 刷新数据
    private fun loadData(isRefresh: Boolean) {
        // A refresh restarts at page 1; a load-more asks for the next page, e.g. 2 becomes 3.
        request.pageIndex = if (isRefresh) 1 else (request.pageIndex + 1)
        // 获取当前tab项 设置为状态参数
        request.status = when (binding.tabLayout.selectedTabPosition) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> null
        }
        viewModel.fetchJobDistributions(request)
    }

    override fun onResume() {
        super.onResume()
        // The list reloads each time the activity returns to the foreground, including after
        // coming back from TaskDetailActivity.
        binding.searchSection.smartRefreshLayout.autoRefresh()
    }

    /**
     * The result observer is attached before initView wires the listeners that start fetches.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        // 标题栏
        setupActionBarTitle(resources.getString(R.string.job_distribution))

        // 页面数据监听
        observePageData()

        // 初始化视图
        initView()

    }
}
