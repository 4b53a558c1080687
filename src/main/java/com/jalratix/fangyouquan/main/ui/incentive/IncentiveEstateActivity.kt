/*
 * Lists incentive entries for one rule id taken from the intent, with pull-to-refresh and
 * load-more paging. Refresh and load-more both go through getByRuleId. It sets the page index on
 * the shared request, collects the view model's flow and passes the results to the adapter and the
 * refresh layout. mReq must exist before setupList runs, because setupList ends by starting an
 * automatic refresh that reads it. Tapping an entry with a non-empty detail URL opens that URL in
 * WebActivity.
 */
package com.jalratix.fangyouquan.main.ui.incentive

import app.incentive.adapter.IncentiveTextAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.IncentiveReq
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import databinding.IncentiveEstateBinding
import kotlinx.coroutines.launch
import app.activity.ktx.launchActivity as start
import app.coupon.dialog.finishWithData
import app.coupon.dialog.showActivityPageTip
import res.StringIds
import app.prefs.ActivityUtil
import app.viewmodel.IncentiveViewModel

class IncentiveEstateActivity : BaseVBActivity<IncentiveEstateBinding>() {
    
    private val viewModel: IncentiveViewModel by viewModels()
    private lateinit var mReq: IncentiveReq
    private lateinit var mAdapter: IncentiveTextAdapter
    
    private fun setupList() {
        // The click lambda reads mAdapter only when an item is tapped, which is after this
        // assignment has finished.
        mAdapter = IncentiveTextAdapter { position ->
            val item = mAdapter.getItem(position)
            item?.RuleInspireDetailUrl?.let {
                if (it.isNotEmpty()) {
                    start(this, WebActivity::class.java, "WEB_URL" to it)
                }
            }
        }
        // The adapter's reload action reruns the same path as a pull-to-refresh.
        mAdapter.setReloadListener {
            binding.layoutSmart.smartRefreshLayout.autoRefresh()
        }
        
        binding.layoutSmart.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.layoutSmart.recyclerView.adapter = mAdapter
        binding.layoutSmart.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getByRuleId(false)
            }
            
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getByRuleId(true)
            }
        })
        // Starts the first load through onRefresh, so the list fills with page 1 when the screen
        // opens.
        binding.layoutSmart.smartRefreshLayout.autoRefresh()
    }
    
    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }
    
    private fun init() {
        ActivityUtil.setToolbarTitle(this, StringIds.incentiveEstate)
        // A missing rule_id becomes -1 and is still sent with every request.
        mReq = IncentiveReq(
            intent.getIntExtra("rule_id", -1)
        )
        setupList()
    }
    
    private fun getByRuleId(setNew: Boolean) {
        // A refresh restarts at page 1, while a load-more advances the page, for example from 2 to
        // 3.
        mReq.pageIndex = if (setNew) 1 else mReq.pageIndex + 1
        
        lifecycleScope.launch {
            viewModel.getInspireByRuleId(mReq).collect {
                resultProcessing(it,
                    {
                        mAdapter.updateItems(it, setNew)
                    },
                    {
                        it?.let {
                            // The page index reported in the result replaces the local one, so the
                            // next load-more counts from it.
                            mReq.pageIndex = it.pageIndex
                            binding.layoutSmart.smartRefreshLayout.finishWithData(setNew, it)
                            this@IncentiveEstateActivity.showActivityPageTip(it)
                        }
                    })
            }
        }
    }
    
    override fun genericViewBinding(): IncentiveEstateBinding {
        return IncentiveEstateBinding.inflate(layoutInflater)
    }
}
