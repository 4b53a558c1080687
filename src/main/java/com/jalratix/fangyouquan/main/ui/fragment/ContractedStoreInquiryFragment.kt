/*
 * Shows a searchable, paged list of contracted stores and opens company or store detail screens
 * from it. The search box, the checkbox and the refresh layout all write into one shared
 * SignStoreReq, and every reload goes through the refresh layout's listener into loadStores.
 * loadStores sets the page index, collects the view model's flow with a fresh ResponseCollector
 * and, on completion, uses the collector's flags to decide whether to roll back the page index and
 * end the refresh or load-more itself. Row taps come back through clickCallBack with the tapped
 * view's id.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import adapter.AgentAdapter
import adapter.CellSupport
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.list.cells.StoreItem
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.SignStoreReq
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoreManageData
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import config.ConfigKeys
import app.ui.binding.SearchListBinding2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.jalratix.fangyouquan.main.widgetKTX.copyToClipboard
import app.activity.ktx.hideSystemBars
import app.res.ViewIds
import app.viewmodel.DeptViewModel
import app.coupon.dialog.SimpleTextWatcher
import app.coupon.dialog.finishPage

/**
 * 签约门店查询页面
 */
class ContractedStoreInquiryFragment : BaseViewBindFragment<SearchListBinding2>() {

    private val viewModel: DeptViewModel by viewModels()
    /**
     * Shared mutable request: search key, checkbox filter and page index persist between loads, so
     * each refresh or load-more sends the latest combination.
     */
    private val signStoreReq by lazy { SignStoreReq() }

    private val storeAdapter by lazy {
        AgentAdapter(CellSupport().apply { setOnItemClick(::clickCallBack) })
    }

    override fun createViewBinding(): SearchListBinding2 {
        viewBinding = SearchListBinding2.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.apply {

            // 搜索框
            searchInput.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // Empty text clears the key to null; the trim runs only after the emptiness
                    // check, so whitespace-only text becomes an empty string, not null.
                    signStoreReq.SearchKey = s?.takeIf { it.isNotEmpty() }?.toString()?.trim()
                }
            })

            // 搜索回车
            searchInput.setOnEditorActionListener { v, actionId, event ->
                v.hideSystemBars()
                refreshLayout.autoRefresh()
                // Returning true consumes the editor action after triggering a refresh.
                true
            }

            // 当前职场门店选择
            selectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked)
                // Changing the filter reloads from page 1 through onRefresh.
                signStoreReq.IsOwnDockerStore = isChecked
                refreshLayout.autoRefresh()
            }

            // 设置门店列表适配器
            recyclerList.adapter = storeAdapter

            // 下拉刷新
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadStores(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadStores(true)
                }
            })

            // 初始加载
            refreshLayout.autoRefresh()
        }
    }

    private fun clickCallBack(position: Int, viewId: Int) {
        // 从适配器获取当前项数据
        val cell = storeAdapter.items[position]
        // Taps on cells that are not StoreItem are ignored.
        if (cell !is StoreItem) return
        val store = cell.data
        // Views other than the company name and the copy button fall through to opening the store
        // detail.
        when (viewId) {
            // 公司详情
            ViewIds.tvCompany -> {
                activity?.let {
                    JumpActivity.start(
                        it, bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.CompanyDetail.title(),
                            "DEPT_ID" to store.ParentDeptId
                        )
                    )
                }
            }

            // 复制机构代码
            ViewIds.textCopy -> {
                activity?.copyToClipboard(store.hroc_Code)
            }

            // 条目点击
            else -> {
                activity?.let {
                    JumpActivity.start(
                        it, bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.StoreDetail.title(),
                            "DEPT_ID" to store.deptId,
                            "DeptPath" to store.DeptPath,
                        )
                    )
                }
            }
        }
    }

    /**
     * Example: with PageIndex 3, load-more requests page 4 and refresh requests page 1; if nothing
     * is submitted, onCompletion puts 3 back.
     */
    private fun loadStores(isRefresh: Boolean) {
        // 下一页页码
        val previousPageIndex = signStoreReq.PageIndex
        // Computed before the assignment below, so it is always based on the last kept page.
        val nextPageIndex = 1 + signStoreReq.PageIndex
        // 请求页码
        signStoreReq.PageIndex = if (isRefresh) 1 else nextPageIndex
        val collector = ResponseCollector()
        lifecycleScope.launch {
            viewModel.fetchSignStores(signStoreReq)
                .onStart { showMessageDialog() }
                .onCompletion {
                    dismissMessageDialog()
                    // Restoring the index keeps a failed or empty request from skipping a page on
                    // the next load-more.
                    if (!collector.pageSubmitted) signStoreReq.PageIndex = previousPageIndex
                    // Without this, the refresh or load-more indicator would keep spinning when
                    // finishPage was never reached.
                    if (!collector.pageFinished) {
                        if (isRefresh) viewBinding.refreshLayout.finishRefresh()
                        else viewBinding.refreshLayout.finishLoadMore()
                    }
                }
                .collect(collector)
        }
    }

    /**
     * A new instance is made for each load, so both flags start false for every request.
     */
    private inner class ResponseCollector : FlowCollector<Response<List<StoreManageData>>> {
        // Set once a page of rows has been submitted.
        var pageSubmitted = false
        // Set once finishPage has ended the refresh or load-more.
        var pageFinished = false
        override suspend fun emit(response: Response<List<StoreManageData>>) {
            response.handleResponse(
                onSuccess = { data ->
                    // 获取列表数据
                    val listData = data?.toList() ?: emptyList()
                    // 请求页码
                    val pageIndex = signStoreReq.PageIndex
                    // 更新列表数据
                    val items = listData.map { newData -> StoreItem(newData) }
                    storeAdapter.submitPage(pageIndex, items)
                    pageSubmitted = true
                },
                onSuccessWithData = { page ->
                    if (page != null) {
                        // 保存返回的页码
                        signStoreReq.PageIndex = page.pageIndex
                        // Ending the page here sets pageFinished, which stops onCompletion from
                        // finishing the refresh a second time.
                        viewBinding.refreshLayout.finishPage(page, viewBinding.recyclerList)
                        pageFinished = true
                    }
                })
        }
    }
}
