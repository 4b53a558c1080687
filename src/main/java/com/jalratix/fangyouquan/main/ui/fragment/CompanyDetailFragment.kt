/*
 * Shows one company's details as a list of cells in a pull-to-refresh list, loaded for the
 * department id passed in the fragment arguments. initView turns on the options menu, wires
 * refresh to requestData and starts a refresh at once. requestData stores the loaded company in
 * companyDetailData, logs a view event and rebuilds the adapter's cells. The "more" menu action
 * opens a dialog built from that stored data, and dialogClick sends each button to another screen
 * or to a delete confirmation. Screens opened through resultLauncher reload the data when they
 * return RESULT_OK.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import adapter.AgentAdapter
import adapter.CellSupport
import app.ui.binding.IncludedBinding
import app.cell2.CellFactory
import app.list.cells.CompanyDetailCell
import app.list.cells.StoreCell2
import app.list.cells.StoreHeadCell
import app.comment.CompanyViewModel
import app.report2.StoreButtonDialog
import app.image.GlideImageDisplay
import model.data.HeadData
import app.activity.ktx.launchActivity as jump
import res.DrawableIds
import app.res.MenuRes
import res.StringIds
import app.res.ViewIds
import app.ui.ext.showFragmentToastText
import logtype.CallType as TrackEvent
import app.nav.DensityConverter
import app.viewmodel.DeptViewModel
import app.viewmodel.GlobalViewModel
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.CompanyDetailReq
import com.jalratix.fangyouquan.main.data.request.SaveLogReq
import com.jalratix.fangyouquan.main.data.response.CompanyDetailData
import com.jalratix.fangyouquan.main.data.response.StoreBtnConfig
import com.jalratix.fangyouquan.main.ui.company.PhotoActivity
import com.jalratix.fangyouquan.main.ui.company.UpdateCompanyActivity
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import com.jalratix.fangyouquan.main.ui.company.vip.NowVipActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert

class CompanyDetailFragment : BaseViewBindFragment<IncludedBinding>() {

    /**
     * Assigned only in requestData, and only when the response data is non-null, so readers in
     * dialogClick and the menu listener check isInitialized first.
     */
    private lateinit var companyDetailData: CompanyDetailData

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed. On RESULT_OK, autoRefresh fires the refresh listener, which calls requestData.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    /**
     * Item clicks reach onHeadItemClick with the adapter position. Clicks on a child view reach
     * onViewClick with the position and the view id.
     */
    private val adapter: AgentAdapter by lazy {
        AgentAdapter(
            CellSupport().apply {
                setImageDisplay(GlideImageDisplay(this@CompanyDetailFragment))
                setOnItemClick(::onHeadItemClick)
                setOnChildViewClick(::onViewClick)
            }
        )
    }
    private val deptId: String by lazy {
        // Falls back to an empty string when the argument is missing, and that value is still sent
        // in CompanyDetailReq.
        arguments?.getString("DEPT_ID") ?: ""
    }

    private val deptViewModel: DeptViewModel by viewModels()
    private val companyViewModel: CompanyViewModel by viewModels()
    private val globalViewModel: GlobalViewModel by viewModels()

    /**
     * Built on first use, after the view exists. Each button tap hands its item to dialogClick.
     */
    private val storeButtonDialog: StoreButtonDialog by lazy {
        StoreButtonDialog(requireContext()) {
            dialogClick(it)
        }
    }

    private fun delCompany(deptId: String) {
        // The progress dialog opens when collection starts and closes on completion. The flow is
        // bound to lifecycleScope, so it is cancelled with the fragment.
        deptViewModel.delDept(deptId)
            .onStart { showMessageDialog() }
            .onCompletion { dismissMessageDialog() }
            .onEach { response ->
                handleResponse(response) {
                    // Only a true result counts as success. False or null leaves the screen open
                    // with no toast.
                    if (it == true) {
                        showFragmentToastText("删除公司成功")
                        activity?.finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun confirmDelete(deptId: String) {
        // Only the positive button deletes. The empty negative handler just lets the dialog close.
        requireActivity().alert("是否删除公司", null) {
            positiveButton("确定") {
                delCompany(deptId)
            }
            negativeButton("取消") {

            }
            show()
        }
    }

    /**
     * Routes a dialog button by its name. Items that are not StoreBtnConfig, taps made before any
     * data has loaded, and unknown names all do nothing.
     */
    private fun dialogClick(any: Any?) {
        if (any !is StoreBtnConfig) {
            return
        }
        if (!::companyDetailData.isInitialized) {
            return
        }
        when (any.name) {
            "AddStore" -> {
                // Opened without resultLauncher, so returning from the store screen does not
                // reload this page.
                requireActivity().jump(
                    StoreActivity::class.java,
                    Pair("DEPT_ID", companyDetailData.deptId)
                )
            }
            "EditCompany" -> {
                val intent = Intent(requireActivity(), UpdateCompanyActivity::class.java)
                // UPDATE_TYPE 2 is passed as-is to the update screen. Launching through
                // resultLauncher makes a successful edit reload this page.
                intent.putExtra("UPDATE_TYPE", 2)
                intent.putExtra("DEPT_ID", companyDetailData.deptId)
                resultLauncher.launch(intent)
            }

            "DeleteCompany" -> {
                // Nothing happens when the company has no deptId.
                companyDetailData.deptId?.let { confirmDelete(it) }
            }
            "CompanyLevel" -> {
                val intent = Intent(requireActivity(), NowVipActivity::class.java)
                intent.putExtra("COMPANY_NAME", companyDetailData.name)
                intent.putExtra("DEPT_ID", companyDetailData.deptId)
                resultLauncher.launch(intent)
            }

        }
    }

    /**
     * Only the header built with onClickType 1 reacts, and requestData adds it right after
     * assigning companyDetailData. IsContentMenu is passed as false, and the level screen opens
     * without resultLauncher.
     */
    private fun onHeadItemClick(it: Int) {
        val item = adapter.getItems()[it]
        when (item) {
            is StoreHeadCell -> {
                when (item.data.onClickType) {
                    1 -> context?.jump(
                        NowVipActivity::class.java,
                        Pair("COMPANY_NAME", companyDetailData.name),
                        Pair("DEPT_ID", companyDetailData.deptId),
                        Pair("IsContentMenu", false)
                    )
                }
            }
        }
    }

    private fun onViewClick(position: Int, viewId: Int) {
        val item = adapter.getItems()[position]
        when (viewId) {
            // Acts only on the photo view inside a CompanyDetailCell, and only when a photo URL is
            // present.
            ViewIds.companyPhoto -> if (item is CompanyDetailCell) {
                if (!item.data.filePathUrl.isNullOrEmpty()) {
                    context?.jump(
                        PhotoActivity::class.java,
                        Pair(
                            "FILE_HEAD_URL",
                            item.data.filePathUrl
                        )
                    )
                }
            }
        }
    }

    private fun requestData() {
        // Each refresh starts a new coroutine. onCompletion stops the refresh spinner and closes
        // the dialog whether the flow ends normally, fails or is cancelled.
        lifecycleScope.launch {
            companyViewModel.getCompanyById(CompanyDetailReq(deptId))
                .onStart { showMessageDialog() }
                .onCompletion {
                    viewBinding.refreshLayout.finishRefresh()
                    dismissMessageDialog()
                }
                .collect {
                    handleResponse(it) { it ->
                        setMenuVisibility(it?.moreBottons != null && it.moreBottons!!.isNotEmpty())
                        val list = mutableListOf<CellFactory>()
                        // Cells are added in a fixed order: company field rows, the detail cell,
                        // then the level header, the level rows and the "更多历史等级" header. With null
                        // data the list stays empty.
                        list.addAll(it?.companyViewData()?.map { data ->
                            StoreCell2(data)
                        } ?: emptyList())
                        if (it != null) {
                            companyDetailData = it
                            // Logged on every successful load, refreshes included.
                            saveLog(it, TrackEvent.SeeCompanyDetail.ordinal)
                            list.add(CompanyDetailCell(it))
                            // Without companyLevel, the level header, level rows and history link
                            // are all left out.
                            if (it.companyLevel != null) {
                                list.add(StoreHeadCell(HeadData(leftName = "公司等级", isShowRightName = false)))
                                list.addAll(it.companyLevel!!.levelViewData().map { data ->
                                    StoreCell2(data)
                                })
                                list.add(
                                    StoreHeadCell(
                                        HeadData(
                                            leftName = "",
                                            rightName = "更多历史等级",
                                            onClickType = 1,
                                            iconId = DrawableIds.moreLevelIcon,
                                            isShowRightName = true
                                        )
                                    )
                                )
                            }
                        }
                        adapter.setPageData(1, list)
                    }
                }
        }
    }

    /**
     * Runs in its own coroutine, so the list is built without waiting for the log call. type is
     * the ordinal of a TrackEvent value.
     */
    private fun saveLog(it: CompanyDetailData, type: Int) {
        lifecycleScope.launch {
            val req = SaveLogReq(it.name, it.deptId, type)
            globalViewModel.saveLog(req)
        }
    }

    companion object {}

    override fun createViewBinding(): IncludedBinding =
        IncludedBinding.inflate(layoutInflater).also {
            // Keeps the inflated binding so that viewBinding can be used in initView and in the
            // callbacks.
            viewBinding = it
        }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Without this call, onCreateOptionsMenu never runs and the "more" action never appears.
        setHasOptionsMenu(true)
        viewBinding.apply {
            // The data comes as one page, so load-more stays off and only pull-to-refresh loads
            // data.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                requestData()
            }
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            recyclerView.adapter = adapter

            // Triggers the refresh listener, which performs the first load.
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.companyDetail, menu)
        val item = menu.findItem(ViewIds.actionMore)
        // The cast assumes the actionMore item's action view is an AppCompatTextView. It is styled
        // blue with 10dp of right padding.
        val view = item.actionView as AppCompatTextView
        view.setTextColor(Color.parseColor("#0076FF"))
        val dp = DensityConverter(requireContext())
        view.setPadding(0, 0, dp.dpToPx(10f).toInt(), 0)
        view.text = resources.getString(StringIds.actionMoreText)
        view.setOnClickListener {
            // Does nothing until data has loaded with buttons. The dialog lists only buttons whose
            // isShowButton returns true.
            if (::companyDetailData.isInitialized && !companyDetailData.moreBottons.isNullOrEmpty()) {
                storeButtonDialog.setStoreBtnConfigs(companyDetailData.moreBottons!!.filter { it.isShowButton() })
                storeButtonDialog.show()
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }
}
