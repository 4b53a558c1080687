/*
 * Shows a searchable, paged list of third-level stores, and either opens a store's details or
 * hands the picked store back to the caller. Pull-to-refresh and keyboard search both reach
 * loadStores(true), load-more reaches loadStores(false), and each fills the shared threeStoreReq
 * before asking the view model. The observer registered in onViewBound turns each response into a
 * result count, a page index, the end of the refresh or load state, and adapter rows. When the
 * launching intent sets "IsSelectStore", tapping a row returns its id and name with result code
 * 101 instead of opening details.
 */
package com.jalratix.fangyouquan.main.ui.store_three

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.fyq.ApiException
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ThreeStoreReq
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.ThreeStore
import com.jalratix.fangyouquan.main.ui.institutional_follow.InstitutionalFollowActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.FilterInputBinding
import items.StoreListItem
import app.activity.ktx.hideKeyboard
import app.activity.ktx.setupActionBar
import net.evtator.ResponseObserver
import navigation.startActivity
import recycler.AgentAdapter
import recycler.CellSupport
import app.coupon.dialog.finishPage
import app.ui.ext.showToastText
import viewmodel.ThreeStoreViewModel

class ThreeStoreActivity : BaseVBActivity<FilterInputBinding>() {

    private val storeViewModel: ThreeStoreViewModel by viewModels()

    /**
     * One request object is reused by every load, so its pageIndex carries over from one page to
     * the next.
     */
    private val threeStoreReq by lazy { ThreeStoreReq() }

    private val isSelectStore by lazy {
        // A missing intent or missing extra falls back to false, which is normal browse mode.
        intent?.getBooleanExtra("IsSelectStore", false) ?: false
    }

    private val adapter: AgentAdapter =
        AgentAdapter(CellSupport().apply { setOnItemClick(this@ThreeStoreActivity::click) })

    private fun observeStores() = storeViewModel.stores.observe(this, object : ResponseObserver<List<ThreeStore>>() {
        override fun onError(apiThrowable: ApiException) {
            apiThrowable.message?.let { showToastText(it) }
        }

        @SuppressLint("SetTextI18n")
        override fun onPage(page: PageData) {
            binding.run {
                resultText.text = "对接三级门店：${page.rows}"
                // Copies the page index the server reported, so the next load-more counts on from
                // the page actually received.
                threeStoreReq.pageIndex = page.pageIndex
                filterInclude.run { smartRefreshLayout.finishPage(page, recyclerView) }
            }
        }

        override fun onContent(content: List<ThreeStore>) {
            // Passes the current page index along with the rows, so the adapter knows which page
            // these items are.
            adapter.setPageData(threeStoreReq.pageIndex, content.map { StoreListItem(it) })
        }
    })

    private fun loadStores(isRefresh: Boolean) {
        threeStoreReq.run {
            // A refresh always restarts at page 1. A load-more after page 2 asks for page 3.
            pageIndex = if (isRefresh) 1 else pageIndex + 1
            // The keyword is read again on every load, so paging keeps the search that is current
            // at that moment. An empty box sends an empty name.
            name = binding.keywordInput.text.toString()
            storeViewModel.queryStores(this@run)
        }
    }

    private fun click(position: Int) {
        val item = adapter.cells[position]
        // Taps on any cell that is not a store row are ignored.
        if (item is StoreListItem) {
            if (isSelectStore) {
                // Return the chosen store to the caller instead of opening its details
                val intent = Intent().apply {
                    putExtra("DEPT_ID", item.store.deptId)
                    putExtra("DeptName", item.store.name)
                }
                // The caller reads "DEPT_ID" and "DeptName" from this result, sent under code 101.
                setResult(101, intent)
                finish()
            } else {
                startActivity(ThreeDockerActivity::class.java, "STORE_INFO" to item.store)
            }
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        binding.run {
            setupActionBar("三级门店管理")
            // The observer must be in place before the autoRefresh below triggers the first query.
            observeStores()
            keywordInput.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(v)
                    filterInclude.smartRefreshLayout.autoRefresh()
                }
                // Returning true consumes every editor action, not only search.
                true
            }

            // The follow-up entry is hidden while picking a store.
            lookFollowUp.isVisible = isSelectStore.not()

            lookFollowUp.setOnClickListener { startActivity(InstitutionalFollowActivity::class.java) }

            filterInclude.run {
                smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) = loadStores(true)
                    override fun onLoadMore(refreshLayout: RefreshLayout) = loadStores(false)
                })
                recyclerView.adapter = this@ThreeStoreActivity.adapter

                // The first load comes from autoRefresh calling onRefresh, so it follows the same
                // path as a user pull.
                smartRefreshLayout.autoRefresh()
            }
        }
    }

    override fun genericViewBinding() = FilterInputBinding.inflate(layoutInflater)
}

// The follow-up entry, under the name this screen reads.
private val FilterInputBinding.lookFollowUp get() = countText
