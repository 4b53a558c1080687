/*
 * Shows a paged list of cash-out records. Pull-to-refresh and load-more both call
 * getMyCashOutRecord, which collects a flow from CouponViewModel and passes each emitted result to
 * resultProcessing with three handlers. One handler wraps records in CashOutRecordCell and stores
 * them under the requested page. Another saves the returned page index, which the next load-more
 * builds on, and the last shows a message as a toast. The autoRefresh call in init starts the
 * first load.
 */
package com.jalratix.fangyouquan.main.ui.coupon.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cashout.cells.CashOutRecordCell
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import app.ui.binding.ExchangeCouponBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import recycler.AgentAdapter
import recycler.CellSupport
import res.R
import app.ui.ext.showToastText
import app.activity.ktx.initToolbar
import app.coupon.dialog.showActivityPageTip
import app.viewmodel.CouponViewModel

class ExchangeCouponActivity : BaseVBActivity<ExchangeCouponBinding>() {

    private val adapter by lazy {
        AgentAdapter(CellSupport())
    }
    private val viewModel by lazy {
        ViewModelProvider(this)[CouponViewModel::class.java]
    }
    /**
     * Changed only from a result's pageIndex. With no result yet, the first load-more asks for
     * page 1.
     */
    private var pageIndex = 0;

    override fun onViewBound(savedInstanceState: Bundle?) {
        initToolbar(R.string.exchange_coupon_title)
        init()
    }

    private fun init() {
        binding.layoutList.recyclerView.adapter = adapter
        binding.layoutList.refreshLayout.apply {
            setOnRefreshListener { getMyCashOutRecord(true) }
            setOnLoadMoreListener { getMyCashOutRecord(false) }
            autoRefresh()
        }
    }

    private fun getMyCashOutRecord(isRefresh: Boolean) {
        // Refresh always requests page 1. After a result that reported pageIndex 2, load-more
        // requests page 3.
        val page = if (isRefresh) 1 else pageIndex + 1
        lifecycleScope.launch {
            viewModel
                .getMyCashOutRecord(page)
                .catch {
                    // On a flow error, both indicators are stopped so the layout does not keep
                    // spinning. No message is shown on this path.
                    binding.layoutList.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                    }
                }
                .collect {
                    // Both indicators are stopped because this one method serves both refresh and
                    // load-more.
                    binding.layoutList.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                    }
                    resultProcessing(it, {
                        val items = it?.map {
                            CashOutRecordCell(it)
                        } ?: emptyList()
                        adapter.setPageData(page, items)
                    }, {
                        // A null value leaves pageIndex unchanged, so the next load-more repeats
                        // the same page number.
                        if (it != null) {
                            pageIndex = it.pageIndex
                        }
                        showActivityPageTip(this@ExchangeCouponActivity, it)
                    }, {
                        // A null message returns from apply early, so no toast is shown.
                        it?.apply {
                            this@ExchangeCouponActivity.showToastText(this.message ?: return@apply)
                        }
                    })
                }
        }
    }

    override fun genericViewBinding(): ExchangeCouponBinding {
        return ExchangeCouponBinding.inflate(layoutInflater)
    }
}
