/*
 * Shows one store's details as a list of cells built from a single store-detail response, and
 * turns taps on those cells and on a toolbar action into copy, map, web and management screens.
 * Each onResume auto-refreshes, which runs requestData. Its collector fills storeData,
 * storeBtnConfigs, ancillary and referralAnalysisUrl, hands the new cells to the adapter and
 * invalidates the options menu so setupMenuButton runs again with the loaded button configs. Most
 * click handlers check that storeData is initialized, so they do nothing before the first response
 * arrives. Stop and continue cooperation requests report back through companyManageResult,
 * observed in initView, which flips storeData.isStopCooperate locally on success.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import phone.confirmDial
import adapter.AgentAdapter
import adapter.CellSupport
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import org.jetbrains.anko.alert
import app.cell2.CellFactory
import model.data.HeadData
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.SaveLogReq
import com.jalratix.fangyouquan.main.data.response.CompanyData
import com.jalratix.fangyouquan.main.data.response.StoreAncillaryInfo
import com.jalratix.fangyouquan.main.data.response.StoreBtnConfig
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.company.UpdateCompanyActivity
import com.jalratix.fangyouquan.main.ui.company.agent.AddAgentActivity
import com.jalratix.fangyouquan.main.ui.company.agent.AgentManageActivity
import com.jalratix.fangyouquan.main.ui.company.agent.FollowListActivity
import com.jalratix.fangyouquan.main.ui.company.agent.SearchAgentActivity
import com.jalratix.fangyouquan.main.ui.company.agent.StoreEntryFollowActivity
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import com.jalratix.fangyouquan.main.ui.map.SimpleMapActivity
import config.ConfigKeys
import logtype.CallType as StoreAction
import app.ui.binding.IncludedBinding
import app.report2.StoreButtonDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.jalratix.fangyouquan.main.widgetKTX.confirmDial
import com.jalratix.fangyouquan.main.widgetKTX.copyToClipboard
import app.nav.ActivityNavigator
import app.fyq.ApiException
import net.evtator.ResponseObserver
import res.R
import app.list.cells.ContractDynamicsCell
import app.list.cells.DeptFileCell
import app.list.cells.ReferralsCell
import app.list.cells.StoreCell2
import app.list.cells.StoreHeadCell
import viewmodel.StoreViewModel as StoreViewModelFlows
import app.ui.ext.showFragmentToastText
import app.nav.DensityConverter
import app.viewmodel.DeptViewModel
import app.viewmodel.GlobalViewModel

class StoreDetailFragment : BaseViewBindFragment<IncludedBinding>() {

    private val storeDetailViewModel: StoreViewModelFlows by viewModels()
    /**
     * Serves store deletion (delDept) and the cooperation toggle (requestAgentUpdate), whose
     * result arrives through its companyManageResult LiveData.
     */
    private val storeActionViewModel: DeptViewModel by viewModels()
    private val saveLogViewModel: GlobalViewModel by viewModels()
    private lateinit var storeData: CompanyData
    /**
     * Falls back to an empty id when the argument is missing; used both in the detail request and
     * in several navigation extras.
     */
    private val deptId by lazy { arguments?.getString("DEPT_ID") ?: "" }
    private val deptPath by lazy { arguments?.getString("DeptPath") ?: "" }
    /**
     * Built on first use; CellSupport forwards the adapter position of a tapped cell, plus a type
     * for call clicks, to detailOnclick or clickCall.
     */
    private val storeListAdapter by lazy {
        val cellSupport = CellSupport()
        cellSupport.onDetailClick { position -> detailOnclick(position) }
        cellSupport.onCallClick { position, type -> clickCall(position, type) }
        AgentAdapter(cellSupport)
    }

    /**
     * Assigned only when a response carries StoreBtnConfigs, so it can stay uninitialized;
     * setupMenuButton then leaves the action view without text or click listener.
     */
    private lateinit var storeBtnConfigs: List<StoreBtnConfig>
    /**
     * Created the first time the sheet is needed; the chosen item is handed back to dialogClick.
     */
    private val actionSheetDialog by lazy { StoreButtonDialog(requireContext(), ::dialogClick) }
    /**
     * Set only when referralData is present, which is also the only case that adds the type 11
     * header; a null analysis URL becomes an empty string.
     */
    private lateinit var referralAnalysisUrl: String
    private lateinit var ancillary: StoreAncillaryInfo


    /**
     * Type 12 asks the adapter to fold the cell at that position; type 14 dials the shop owner
     * after confirmation and logs a CallShopOwner entry; any other type is ignored.
     */
    private fun clickCall(position: Int, type: Int) {
        when (type) {
            12 -> storeListAdapter.updateCell(position, "fold")
            14 -> {
                // 直接使用 storeData 获取电话信息
                if (::storeData.isInitialized) {
                    activity?.confirmDial(storeData.shopOwnerMobile)
                    saveLog(storeData,StoreAction.CallShopOwner.ordinal)
                }

            }
        }
    }

    /**
     * Deletion happens only from the positive button; cancelling just closes the alert.
     */
    private fun showDeleteConfirm(storeId: String) {
        requireActivity().alert(message = "是否删除门店") {
            positiveButton("确定") {
                delStore(storeId)
            }
            negativeButton("取消") {}
            show()
        }
    }

    /**
     * A null or empty id returns without a request. The flow shows the progress dialog on start,
     * dismisses it on error, and on a response with success true shows a toast and finishes the
     * hosting activity.
     */
    private fun delStore(storeId: String?) {
        if (storeId.isNullOrEmpty()) return

        storeActionViewModel.delDept(storeId)
            .onStart { showMessageDialog() }
            .catch { dismissMessageDialog() }
            .onEach {
                handleResponse(it, { success ->
                    if (success == true) {
                        showFragmentToastText("删除门店成功")
                        activity?.finish()
                    }
                })
            }
            .launchIn(lifecycleScope)
    }


    /**
     * The action comes from the tapped cell's onClickType; cells that are neither StoreCell2 nor
     * StoreHeadCell yield -1, which matches no branch. For example, the header built in
     * requestData with type 6 opens SearchAgentActivity for this store.
     */
    private fun detailOnclick(position: Int) {
        val clickType = when (val cell = storeListAdapter.cells[position]) {
            is StoreCell2 -> cell.data.onClickType
            is StoreHeadCell -> cell.data.onClickType
            else -> -1
        }
        // The click type is read first, but every branch needs store data, so nothing happens
        // until the first response has loaded.
        if (!::storeData.isInitialized) return
        when (clickType) {
            1 -> {
                context?.copyToClipboard(storeData.name)
            }
            2 ->{
                context?.copyToClipboard(storeData.hroc_Code)
            }
            // Opens the map on the store's Baidu coordinates, with its name and address as the
            // point label.
            3 -> {
                ActivityNavigator.start(
                    requireActivity(), SimpleMapActivity::class.java,
                    "ACTIVITY_TITLE" to "位置",
                    "poiName" to storeData.name,
                    "poiAddress" to storeData.address,
                    "LAT" to storeData.baiduLat,
                    "LON" to storeData.baiduLng
                )
            }
            4 -> {
                // Copies the shop owner's name and mobile combined by CompanyData.nameAndPhone.
                context?.copyToClipboard(storeData.nameAndPhone(storeData.shopOwnerName, storeData.shopOwnerMobile))
            }
            5 -> {
                context?.copyToClipboard(storeData.legalPperson)
            }
            6 -> ActivityNavigator.start(requireActivity(),SearchAgentActivity::class.java, "DEPT_INFO" to storeData.changeStoreSaveAndEditData())
            7 -> {
                activity?.let {
                    // Opens the contract manager screen for this store, keyed by the deptId
                    // argument.
                    JumpActivity.start(
                        it, bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.ContractManager.value(),
                            "DEPT_ID" to deptId,
                            "DeptName" to storeData.name,
                        )
                    )
                }
            }
            9 -> openFollowList()
            11 ->{
                // Opens the referral analysis page; this type only exists after referralData has
                // set the URL.
                context?.let { WebActivity.start(it, referralAnalysisUrl) }
            }

            // Opens company detail for the parent company, using parentDeptId and parentName
            // rather than the store's own id.
            13 -> {
                activity?.let {
                    JumpActivity.start(
                        it, bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.CompanyDetail.value(),
                            "DEPT_ID" to storeData.parentDeptId,
                            "DeptName" to storeData.parentName,
                        )
                    )
                }
            }
            // Shows the business licence location and needs the ancillary info; unlike type 3, no
            // address is passed.
            10->{
                if (::ancillary.isInitialized) {
                    ActivityNavigator.start(
                        requireActivity(), SimpleMapActivity::class.java,
                        "ACTIVITY_TITLE" to "位置",
                        "poiName" to "营业执照地址",
                        "LAT" to ancillary.businessLicenseBaiduLat,
                        "LON" to ancillary.businessLicenseBaiduLng
                    )
                }
            }
        }
    }

    /**
     * Reached from the action sheet and from the single menu button. A null item, for example
     * firstOrNull on an empty list, a non-config item or an unloaded store is ignored, and unknown
     * button names match no branch.
     */
    private fun dialogClick(item: Any?) {
        if (item is StoreBtnConfig && ::storeData.isInitialized) {
            when (item.name) {
                "CopyCode" -> {
                    // The toast is shown before the code is copied to the clipboard.
                    showFragmentToastText("已复制")
                    context?.copyToClipboard(storeData.hroc_Code)
                }
                "CancelStopCooperate","StopCooperate" -> {
                    // Both names open the same dialog, which picks the direction from the current
                    // isStopCooperate value.
                    showStopCooperateDialog(storeData)
                }
                "ContractManager" ->{
                     JumpActivity.start(requireActivity(), Bundle().apply {
                         putString("DEPT_ID", deptId)
                         putString("DeptName", storeData.name)
                         putString("ACTIVITY_TITLE", ConfigKeys.ContractManager.value())
                     })
                }
                "EditCompany" -> {
                    // The company is edited through the parent id, while EditStore uses this
                    // store's deptId; both pass UPDATE_TYPE 2.
                    ActivityNavigator.start(
                        requireActivity(), UpdateCompanyActivity::class.java,
                        "UPDATE_TYPE" to 2, "DEPT_ID" to storeData.parentDeptId
                    )
                }
                "EditStore" -> {
                    ActivityNavigator.start(
                        requireActivity(), StoreActivity::class.java,
                        "UPDATE_TYPE" to 2,"DEPT_ID" to deptId,
                    )
                }
                "AddEmp" -> {
                    ActivityNavigator.start(requireActivity(),AddAgentActivity::class.java,"DEPT_INFO" to storeData.changeStoreSaveAndEditData())
                }
                 "EnterFollow" ->{
                     // Uses the deptId held in the loaded store data, not the fragment argument.
                     ActivityNavigator.start(requireActivity(),
                         StoreEntryFollowActivity::class.java,
                         "DEPT_ID" to storeData.deptId,
                         "StoreType" to storeData.storeType
                     )
                 }
                "FollowList" -> openFollowList()
                "DockerManager" -> ActivityNavigator.start(requireActivity(),AgentManageActivity::class.java,"DEPT_INFO" to storeData.changeStoreSaveAndEditData())
                "DeleteStore" -> showDeleteConfirm(deptId)
                "AncillaryContent" ->{
                    ActivityNavigator.start(requireActivity(), WebActivity::class.java,"WEB_URL" to item.h5Url)
                }
            }
        }
    }

    /**
     * Shared by the type 9 follow header and the FollowList button; it does nothing until
     * storeData is loaded.
     */
    private fun openFollowList() {
        if (::storeData.isInitialized)
        ActivityNavigator.start(
            requireActivity(), FollowListActivity::class.java,
            "DEPT_ID" to deptId,
            "DeptName" to storeData.name,
            "StoreType" to storeData.storeType,
        )
    }

    /**
     * Requests the detail with DeptId, plus DeptPath and a page size of 1, and rebuilds the whole
     * cell list. The fixed section order is store info with agents header, contract, referrals,
     * latest follow-up, business info, other info, then attachments. A section missing from the
     * response is skipped.
     */
    private fun requestData() = lifecycleScope.launch {
        storeDetailViewModel.requestStoreDetail(mapOf("DeptId" to deptId)
            , mapOf("DeptPath" to deptPath,"PageSize" to 1),deptId
        ).onStart {

        }.catch {
            // On failure the refresh indicator is stopped too; the list keeps its previous cells.
            viewBinding.refreshLayout.finishRefresh()
        }.collect {
            // Only overwritten when present, so a value from an earlier refresh stays otherwise.
            it.storesData?.StoreBtnConfigs?.let { btns ->
                storeBtnConfigs = btns
            }
            val dept = mutableListOf<CellFactory>()

            // storeData is replaced on every refresh, and a SeeStoreDetail log is saved each time,
            // including every onResume auto-refresh.
            it.storesData?.StoreInfo?.let { storeInfo ->
                storeData = storeInfo
                dept.addAll(storeInfo.storeInfoList().map { content ->
                    StoreCell2(content)
                })
                dept.add(
                    StoreHeadCell(
                        HeadData(
                            "", "查看门店经纪人", 6,
                            isShowRightName = true
                        )
                    )
                )
                saveLog(storeData,StoreAction.SeeStoreDetail.ordinal)
            }
            // The contract header shows its right-hand link only when isCanLookList is exactly
            // true; ContractDynamicsCell gets null when contractData is null or empty.
            it.storesData?.StoreContractInfo?.let { contract ->
                dept.add(
                    StoreHeadCell(
                        HeadData(
                            "合同信息", "查看更多合同信息", 7,
                            isShowRightName = contract.isCanLookList == true
                        )
                    )
                )
                dept.add(
                    ContractDynamicsCell(
                        it.contractData?.firstOrNull(),contract
                    )
                )
            }

            it.referralData?.let { referral->
                referralAnalysisUrl = referral.StoreScoreAnalysisUrl?:""
                dept.add(StoreHeadCell(
                    HeadData("转介情况", "查看门店实力分析", 11, isShowRightName = true)
                ))
                dept.add(ReferralsCell(referral))
            }
            it.storesData?.MiveNoInfo?.let { follow ->
                dept.add(
                    StoreHeadCell(
                        HeadData(
                            "最新跟进", "查看跟进列表", 9,
                            isShowRightName = true
                        )
                    )
                )
               // Each follow-up entry becomes its own StoreCell2 below the type 9 header.
               dept.addAll(
                   follow.followInfo().map { followInfo ->
                       StoreCell2(followInfo)
                   }
               )
            }
            it.storesData?.StoreAncillaryInfo?.let { ancillaryInfo ->
                ancillary = ancillaryInfo
                dept.add(StoreHeadCell(HeadData("经营情况", "", isShowRightName = false)))
                // ancillaryInfo() already yields cells, so they are added without wrapping.
                dept.addAll(ancillaryInfo.ancillaryInfo())
            }
            // StoreInfo is read a second time so the other-info section lands after the business
            // section rather than with the first store cells.
            it.storesData?.StoreInfo?.let { storeInfo ->
                dept.add(StoreHeadCell(HeadData("其他信息", "", isShowRightName = false)))
                dept.addAll(storeInfo.otherInfo().map { content ->
                    StoreCell2(content)
                })
            }
            it.storesData?.StoreInfo?.fileRelations?.let { fileRelations->
                dept.add(StoreHeadCell(HeadData("相关附件", "", isShowRightName = false)))
                // Attachments whose files are null or empty are dropped; the header is still added
                // even when all of them are filtered out.
                dept.addAll(fileRelations.filter {deptFile->
                    deptFile.files.isNullOrEmpty().not()
                }.map {file-> DeptFileCell(file) })
            }

            // The complete list is built before it is handed over, so the adapter gets every
            // section in one call.
            storeListAdapter.setData(1, dept)
            viewBinding.refreshLayout.finishRefresh()
            // Forces onCreateOptionsMenu to run again, so the toolbar button picks up the
            // storeBtnConfigs just loaded.
            activity?.invalidateOptionsMenu()
        }

    }


    /**
     * Fire-and-forget in lifecycleScope. For CallShopOwner the target name is "mobile/name"; for
     * other types it is the store name.
     */
    private fun saveLog(company: CompanyData?,type: Int) = lifecycleScope.launch {
        saveLogViewModel.saveLog(
            SaveLogReq(
                DoTargetValue = company?.deptId,
                DoTargetName = if (type == StoreAction.CallShopOwner.ordinal)
                    "${company?.shopOwnerMobile}/${company?.shopOwnerName}" else company?.name,
                DoType = type
            )
        )
    }

    /**
     * With isStopCooperate 1 the prompt says continue and sends IsStop "0"; with 0 it says stop
     * and sends "1"; any other value sends an empty string. The result is handled by the observer
     * registered in initView.
     */
    private fun showStopCooperateDialog(company: CompanyData) {
        val title = if (company.isStopCooperate == 1) "继续" else "终止"
        requireActivity().alert(message = "确认${title}合作吗？") {
            positiveButton("确定") {
                storeActionViewModel.requestAgentUpdate(
                    mapOf(
                        "StoreId" to company.deptId,
                        "IsStop" to  when(company.isStopCooperate){
                            1 -> "0"
                            0 -> "1"
                            else -> ""
                        }
                    )
                )
            }
            negativeButton("取消") {}
            show()
        }
    }

    /**
     * The binding is stored in the base class field as well as returned, so later code can reach
     * it through viewBinding.
     */
    override fun createViewBinding(): IncludedBinding {
        viewBinding = IncludedBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // Observed with the fragment as owner. On a true result the local flag is flipped, so the
        // next dialog offers the opposite action without a reload; errors show their message as a
        // toast.
        storeActionViewModel.companyManageResult.observe(
            this,
            object : ResponseObserver<Boolean>() {
                override fun onError(apiThrowable: ApiException) {
                    apiThrowable.message?.let { showFragmentToastText(it) }
                }

                override fun onContent(content: Boolean) {
                    if (content && ::storeData.isInitialized){
                        storeData.isStopCooperate =if (storeData.isStopCooperate == 1) 0 else 1
                        showFragmentToastText("合作状态更新成功")
                    }
                }
            },
        )
        viewBinding.run {
            // Only pull-to-refresh is used; each refresh reloads the full detail through
            // requestData.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                requestData()
            }
            val decoration =
                DividerItemDecoration(this@StoreDetailFragment.requireContext(), DividerItemDecoration.VERTICAL)
            recyclerView.addItemDecoration(decoration)
            recyclerView.adapter = storeListAdapter
        }
    }

    /**
     * Inflates the menu, then fills the action view from the current button configs.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_store_detail, menu)
        setupMenuButton(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so the data reloads every time the fragment
        // resumes, for example after returning from an edit screen.
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * With more than one config the label is "more operations", and a tap opens the sheet with
     * only the configs whose isShowButton is true. With one config its showName is the label and a
     * tap runs it directly, unfiltered. For example, two configs with one hidden still show "more
     * operations" and a one-item sheet.
     */
    private fun setupMenuButton(menu: Menu) {
        (menu.findItem(R.id.menu_action).actionView as AppCompatTextView).run {
            setTextColor(Color.parseColor("#0076FF"))
            setPadding(0, 0, DensityConverter(requireContext()).dpToPx(10f).toInt(), 0)
            if (this@StoreDetailFragment::storeBtnConfigs.isInitialized) {
                text = if (storeBtnConfigs.size > 1) {
                    this@StoreDetailFragment.resources.getString(R.string.more_operations)
                } else {
                    storeBtnConfigs.firstOrNull()?.showName ?: ""
                }
                setOnClickListener {
                    if (storeBtnConfigs.size > 1) {
                        actionSheetDialog.setStoreBtnConfigs(storeBtnConfigs
                            .filter {  it.isShowButton() })
                        actionSheetDialog.show()
                    } else {
                        dialogClick(storeBtnConfigs.firstOrNull())
                    }
                }
            }
        }
    }
}
