/*
 * Shows a pull-to-refresh list of pending review items, with the data source chosen by the
 * "ACTIVITY_TITLE" argument. initView attaches the adapter and starts an automatic refresh.
 * onRefresh then picks one of four request methods, and each one collects a flow from the view
 * model and fills adapter section 1 with cells built from the response. Tapping a PendingItemData
 * opens a business screen through ActivityNavigator, with a screen code and title taken from the
 * item.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import adapter.AgentAdapter
import adapter.CellSupport
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.PendingItemData
import config.ConfigKeys
import app.ui.binding.IncludedContainerBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.nav.ActivityNavigator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.comment.PendingViewModel

/**
 * 待审核
 */
class PendingFragment : BaseViewBindFragment<IncludedContainerBinding>() {
    /**
     * Scoped to this fragment by viewModels(); it supplies the four flows that are requested on
     * refresh.
     */
    private val viewModel: PendingViewModel by viewModels()

    /**
     * Built lazily, so the click handler is bound once; itemClick receives each tapped cell's data
     * and position.
     */
    private val adapter by lazy {
        AgentAdapter(CellSupport().apply {
            setItemClick(::itemClick)
        })
    }

    /**
     * Read on first access and then kept; it is null when the fragment has no arguments, and ""
     * when the key is absent.
     */
    private val activityTitle by lazy {
        arguments?.getString("ACTIVITY_TITLE", "")
    }

    override fun createViewBinding(): IncludedContainerBinding {
        viewBinding = IncludedContainerBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.includedSection.apply {
            recyclerView.adapter = adapter

            // The listener is set before autoRefresh, so the automatic refresh reaches onRefresh
            // and loads the first data.
            refreshLayout.setOnRefreshListener { onRefresh(it) }
            refreshLayout.autoRefresh()
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // A title that matches none of the four ConfigKeys values starts no request.
        if (activityTitle == ConfigKeys.ContractPendingFragment.value) {
            //合同
            requestContractData()
        }else if (activityTitle == ConfigKeys.DealPendingFragment.value){
            //成交
            requestDealData()
        }else if (activityTitle == ConfigKeys.EstatePendingFragment.value){
            //待审核产证、规则
            requestEstateOrRuleData()
        }else if (activityTitle == ConfigKeys.InvoiceManagement.value){
            //待审核服务发票
            requestFaPiaoManagerTodoCount()
        }
    }

    /**
     * Taps on data that is not a PendingItemData do nothing.
     */
    private fun itemClick(data: Any?, position: Int) {
        if (data is PendingItemData) {
            val h5Url = data.H5Url
            val hasH5Url = !h5Url.isNullOrEmpty()
            val title: String
            val activity: Int
            // An H5 URL wins over TabType: an item with a non-empty H5Url and TabType "OtherIng"
            // still opens code 200 with its own Title, or with "" if Title is null.
            if (hasH5Url) {
                activity = 200
                title = data.Title ?: ""
            }
            else if(data.TabType == "OtherIng") {
                //其他待审核
                activity = 123;
                title = "待审其他业务"
            }else {
                //待审核成交
                activity = 119;
                title = "待审成交"
            }
            // No screen is opened when the fragment has no context.
            context?.let {
                ActivityNavigator.openBusinessScreen(it, activity, title, data.H5Url, data.TabType)
            }
        }
    }

    private fun requestContractData() {
        // The dialog shows when collection starts. On an error, the catch block ends both the
        // refresh and load-more states and hides the dialog. A result goes to handleResponse,
        // whose callback replaces section 1 with contract cells, or with an empty list when the
        // data is null.
        lifecycleScope.launch {
            viewModel.getContractToDoCount()
                .onStart { showMessageDialog() }
                .catch {
                    viewBinding.includedSection.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                        dismissMessageDialog()
                    }
                }.collect {
                    handleResponse(it, {
                        adapter.setItems(1, it?.packageContractItemCell() ?: emptyList())
                    })
                }
        }
    }

    private fun requestDealData() {
        // Same flow handling as the contract request, with the cells built by packageDealItemCell.
        lifecycleScope.launch {
            viewModel.getDealToDoNumber()
                .onStart { showMessageDialog() }
                .catch {
                    viewBinding.includedSection.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                        dismissMessageDialog()
                    }
                }.collect {
                    handleResponse(it, {
                        adapter.setItems(1, it?.packageDealItemCell() ?: emptyList())
                    })
                }
        }
    }

    private fun requestEstateOrRuleData() {
        lifecycleScope.launch {
            viewModel.getEstateRuleToDoCount()
                .onStart { showMessageDialog() }
                .catch {
                    viewBinding.includedSection.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                        dismissMessageDialog()
                    }
                }.collect {
                    handleResponse(it, {
                        // Estate and rule data uses the same converter, packageDealItemCell, as
                        // deal data.
                        adapter.setItems(1, it?.packageDealItemCell() ?: emptyList())
                    })
                }
        }
    }

    /**
     * 获取待审核服务发票
     * */
    private fun requestFaPiaoManagerTodoCount() {
        // Same dialog and error handling as the other requests.
        lifecycleScope.launch {
            viewModel.getFaPiaoManagerTodoCount()
                .onStart { showMessageDialog() }
                .catch {
                    viewBinding.includedSection.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                        dismissMessageDialog()
                    }
                }.collect {
                    handleResponse(it, {
                        // Invoice data is also converted with packageDealItemCell into section 1.
                        adapter.setItems(1, it?.packageDealItemCell() ?: emptyList())
                    })
                }
        }
    }
}
