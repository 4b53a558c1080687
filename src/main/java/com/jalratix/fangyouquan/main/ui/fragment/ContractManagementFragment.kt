/*
 * Loads and shows one department's store contracts in a pull-to-refresh list. initView sets the
 * header, wires refresh to initData, attaches the adapter and calls autoRefresh, which starts the
 * first load. initData collects the view model's flow, shows a dialog while loading and hands each
 * response to handleResponse. Each response's rows become ContractItem cells on page 1.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.activity.ktx.SpanUtils
import app.ui.binding.IncludeTextBinding
import app.viewmodel.DeptViewModel
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.StoreDetailData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.cell.AgentAdapter
import app.cell.CellSupport
import items.ContractItem

class ContractManagementFragment : BaseViewBindFragment<IncludeTextBinding>() {
    private val viewModel: DeptViewModel by viewModels()
    override fun createViewBinding(): IncludeTextBinding {
        // The inflated binding is also kept in the base class's viewBinding field, because
        // initView and initData read it from there.
        viewBinding = IncludeTextBinding.inflate(layoutInflater)
        return viewBinding
    }

    private val adapter: AgentAdapter by lazy { AgentAdapter(CellSupport()) }

    /**
     * A missing argument or a null arguments bundle gives an empty id, which is still sent to
     * StoreDetailData.
     */
    private val deptId: String by lazy {
        arguments?.getString("DEPT_ID", "").orEmpty()
    }
    private val deptName: String by lazy {
        arguments?.getString("DeptName", "").orEmpty()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            text.text = SpanUtils.joinWithSymbol(deptName, " - ", "合同管理")
            includedBinding.refreshLayout.setOnRefreshListener {
                initData()
            }
            includedBinding.recyclerView.setAdapter(adapter)
            // autoRefresh fires the refresh listener, so the first load also goes through
            // initData.
            includedBinding.refreshLayout.autoRefresh()
        }
    }

    private fun initData() {
        // lifecycleScope cancels the collection when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            viewModel.fetchStoreContracts(StoreDetailData(deptId))
                .onStart {
                    showMessageDialog()
                }.onCompletion {
                    // Answer or failure, the dialog and refresh indicator are closed; a failure
                    // keeps the list's previous rows.
                    dismissMessageDialog()
                    viewBinding.includedBinding.refreshLayout.finishRefresh()
                }.catch {
                }.collect { res ->
                    handleResponse(res) { data ->
                        if (!data.isNullOrEmpty()) {
                            // Writing to page 1 replaces the list on every refresh instead of
                            // appending. Null or empty data clears it.
                            adapter.setPageData(1, data.map {
                                ContractItem(it)
                            })
                        } else {
                            adapter.setPageData(1, emptyList())
                        }
                    }
                }
        }
    }
}
