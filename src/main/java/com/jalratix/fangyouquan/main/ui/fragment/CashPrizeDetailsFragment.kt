/*
 * Shows a paged list of coupon cards inside a pull-to-refresh layout. initView connects the
 * layout's refresh and load-more callbacks to getCouponCard, then starts a refresh so the first
 * page loads. Each load fetches one page from CouponViewModel and turns its items into CouponCell
 * rows for the adapter. The returned page data closes the indicators and sets pageIndex for the
 * next request.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import adapter.AgentAdapter
import adapter.CellSupport
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.coupon.dialog.finishWithData
import app.coupon.dialog.showFragmentPageTip
import app.list.cells.CouponCell
import app.ui.binding.IncludedBinding
import app.viewmodel.CouponViewModel
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CashPrizeDetailsFragment : BaseViewBindFragment<IncludedBinding>() {

    private val adapter by lazy { AgentAdapter(CellSupport()) }
    /**
     * Next page to request. It is reset to 1 on refresh, raised before each load-more, then
     * replaced by the page number in the response.
     */
    private var pageIndex = 1
    private val viewModel by lazy {
        ViewModelProvider(this)[CouponViewModel::class.java]
    }

    override fun createViewBinding(): IncludedBinding {
        viewBinding = IncludedBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.smartRefreshLayout.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getCouponCard(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    getCouponCard(true)
                }
            })
        }
        viewBinding.recyclerView.run {
            // The qualifier is needed because inside run, adapter names the RecyclerView's own
            // property.
            adapter = this@CashPrizeDetailsFragment.adapter
        }

        // This comes after the listener is set, so the automatic refresh reaches onRefresh and
        // loads page 1.
        viewBinding.smartRefreshLayout.autoRefresh()
    }


    private fun getCouponCard(isRefresh: Boolean) {
        // After a refresh pageIndex is 1, so the next load-more asks for page 2.
        if (isRefresh) pageIndex = 1 else pageIndex++
        lifecycleScope.launch {
            viewModel.getMyCouponCard(
                0,
                arrayListOf(2, 8),
                pageIndex
            ).catch {
                // Both indicators are stopped because this handler does not know whether a refresh
                // or a load-more failed.
                viewBinding.smartRefreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }.collect {
                handleResponse(it, onSuccess = { data ->
                    val list =
                        data?.map { value ->
                            CouponCell(value)
                        } ?: emptyList()
                    adapter.updateCells(pageIndex, list)
                }, onPageLoaded = { page ->
                    val smartRefreshLayout = viewBinding.smartRefreshLayout
                    smartRefreshLayout.finishWithData(isRefresh, page)
                    page?.run {
                        // The qualifier is needed because inside run, pageIndex names the page's
                        // own field, which is copied into the fragment here.
                        this@CashPrizeDetailsFragment.pageIndex = this.pageIndex
                    }
                    showFragmentPageTip(page)
                })
            }
        }
    }


}
