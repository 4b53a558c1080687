/*
 * Shows one customer's details as a list of cells, loaded through a view model shared with the
 * host activity. Pull-to-refresh asks the view model to load the detail using the customer code
 * and id from the navigation arguments. The observer stops the refresh spinner, then fills list
 * positions 0 to 2 on success, or puts a blank cell at position 0 on error. Cell clicks either
 * dial the customer or open the edit screen with a request built from the last loaded detail. A
 * successful edit starts another refresh.
 */
package com.jalratix.fangyouquan.main.ui.customer.detail.basic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.CustomerInfoReq
import com.jalratix.fangyouquan.main.data.response.CustomerDetailInfo
import com.jalratix.fangyouquan.main.ui.intention.CustomerEditActivity
import app.customer.detail.CustomerDetailViewModel
import app.customer.cell.BasicInfoFragmentArgs
import app.customer.cell.BasicInfoCell
import app.customer.cell.CustomerDemandCell
import app.customer.cell.OtherInfoCell
import app.cell2.BlankCellFactory
import app.res.ViewIds
import phone.confirmDial
import app.ui.ext.showFragmentToastText
import app.ui.binding.RefreshListBinding5 as FragmentBasicInfoBinding
import app.fyq.ApiException as ApiThrowable
import net.evtator.ResponseObserver
import adapter.CellSupport
import adapter.ReportDetailAdapter

/**
 * 客户信息
 */
class BasicInfoFragment : BaseViewBindFragment<FragmentBasicInfoBinding>() {

    /**
     * Scoped to the activity, so every fragment of the same host shares one instance and its
     * loaded detail.
     */
    private val viewModel: CustomerDetailViewModel by activityViewModels()
    private val navArgs: BasicInfoFragmentArgs by navArgs()

    /**
     * Registered at field initialisation because result launchers must be registered before the
     * fragment starts. Only an OK result reloads; a cancelled edit leaves the list unchanged.
     */
    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewBinding.refreshLayout.autoRefresh()
            }
        }

    /**
     * Every cell click is routed to clickViewCallBack with the clicked view and its adapter
     * position.
     */
    private val adapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            setClickListener(::clickViewCallBack)
        })
    }

    /**
     * The last successful detail, or null until the first load succeeds; the edit request then
     * uses its fallback values.
     */
    private var customerInfo: CustomerDetailInfo? = null

    override fun createViewBinding(): FragmentBasicInfoBinding {
        return FragmentBasicInfoBinding.inflate(layoutInflater).apply {
            viewBinding = this
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // does not touch a stale binding.
        viewModel.customerDetail.observe(viewLifecycleOwner, object : ResponseObserver<CustomerDetailInfo>(errorCallback) {

            override fun onError(apiThrowable: ApiThrowable) {
                viewBinding.refreshLayout.finishRefresh()
                // Only position 0 is replaced, so demand and other-info cells from an earlier
                // successful load stay visible.
                adapter.replaceCell(0, BlankCellFactory())
                apiThrowable.message?.let { this@BasicInfoFragment.showFragmentToastText(it) }
            }

            override fun onContent(content: CustomerDetailInfo) {
                viewBinding.refreshLayout.finishRefresh()
                customerInfo = content
                // Positions are fixed: 0 basic info, 1 demand, 2 other info; clickViewCallBack
                // relies on the cell type at each position.
                adapter.replaceCell(0, BasicInfoCell(content))
                adapter.replaceCell(1, CustomerDemandCell(content.customerIntention, content.isNeedImport))
                adapter.replaceCell(2, OtherInfoCell(content.customerIntention))
            }
        })
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadDetail(mapOf("customerCode" to navArgs.customerCode, "customerId" to navArgs.customerId))
        }
    }

    private fun clickViewCallBack(view: View, position: Int) {
        // The position indexes the same cell list that replaceCell fills.
        val item = adapter.getCells()[position]
        when (view.id) {
            ViewIds.iv_right -> {
                // Ignores the click when the cell has another type, for example the blank cell
                // shown after an error.
                if (item !is BasicInfoCell) return
                requireActivity().confirmDial(item.data.mobile)
            }
            ViewIds.listSubtitleText, ViewIds.listFooterText -> {
                if (item !is CustomerDemandCell) return
                // Built from the cached detail with defaults ("" strings, 0, isNeedImport true),
                // plus ruleId from the navigation arguments.
                val customerInfoReq = CustomerInfoReq(
                    customerInfo?.channelName ?: "",
                    customerInfo?.custName ?: "",
                    customerInfo?.customerId ?: "",
                    customerInfo?.customerCode ?: "",
                    customerInfo?.isNeedImport ?: true,
                    navArgs.ruleId,
                    customerInfo?.mobile ?: "",
                    customerInfo?.sex ?: 0,
                    customerInfo?.isCanEditCustomerName ?: false,
                    customerInfo?.customerIntention?.intentionId ?: 0
                )
                // Tapping the subtitle passes an extra true flag; tapping the footer uses start's
                // default for that argument.
                if (view.id == ViewIds.listSubtitleText) {
                    CustomerEditActivity.start(editLauncher, requireContext(), customerInfoReq, customerInfo?.customerIntention, true)
                } else {
                    CustomerEditActivity.start(editLauncher, requireContext(), customerInfoReq, customerInfo?.customerIntention)
                }
            }
        }
    }
}
