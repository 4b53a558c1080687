/*
 * Shows a paged list of report records, filtered by status tabs. The "IsReferral" extra chooses
 * between two modes, and each row can be shared, used to reach a contact, used to view files or
 * opened in detail. `init` wires everything up. The search config builds one tab per `MenuQuery`,
 * and selecting a tab writes a status range into `storeManageReq` and calls `autoRefresh`. The
 * refresh listener then sets the page index and calls `request`, which wraps each `ReportData` in
 * an item type chosen by its status and hands the list to the adapter. `storeManageReq` is the
 * shared, mutable filter state: the tab listener, the search dialog and the staff picker all write
 * to it. A staff pick sets `pickMode` before loading, and the observer and popup callback read
 * that mode to decide which filter the choice fills.
 */
package com.jalratix.fangyouquan.main.ui.storemanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ReferralReportApi as ReportApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.jalratix.fangyouquan.main.data.request.StoreManageReq
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.ui.visitormanage.StationDetailActivity
import com.jalratix.fangyouquan.main.widget.ReportFileDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.fyq.ApiClient
import app.fyq.ApiException
import app.fyq.getIsManager
import app.ui.binding.TabbedSearchBinding
import enums.ReportType
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.coupon.dialog.scrollBackToPosition
import app.coupon.dialog.showActivityPageTip
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import phone.confirmDial
import com.jalratix.fangyouquan.main.widgetKTX.copyToClipboard
import app.update.setOnSingleClickListener as setThrottledClick
import app.base.ItemClickListener
import app.avchat.AvChatLauncher
import net.evtator.ResponseObserver
import customer.filter.SingleChoicePopup
import app.report.item.RengouEmptyRefItem
import app.report.item.RengouItem
import app.report.item.ReportListAdapter as ReportDetailAdapter
import app.report.item.ReportDetailItem
import app.report.item.ReportFileItem
import app.report.item.StoreManage.StoreManageSupport
import app.report.item.ReportNoteItem
import app.report.item.ReportReferralItem
import app.report.item.ReportStatusItem
import app.report.item.ReportSummaryItem
import res.R
import rx.ApiCallback
import rx.RxSchedulers
import app.nav.ReportStatusUtils.getSortKey
import app.activity.ktx.initActionBar as setTitleBar
import app.activity.ktx.setToolbarTitle
import app.ui.ext.showToastText
import app.viewmodel.CopyHistoryViewModel
import app.viewmodel.GlobalViewModel
import app.viewmodel.SearchMenuRepository

/**
 *  门店模式 报备
 */
class StoreManageActivity :
    BaseVBActivity<TabbedSearchBinding>() {
    /**
     * Supplies the staff lists and the share text; its `getChannelDockers` result is observed
     * once, from `init`.
     */
    private val globalViewModel: GlobalViewModel by viewModels()

    /**
     * 是否代报备入口
     */
    private var isReferral: Boolean = false

    /**
     * Status value of the tab to open first, taken from the "MSG_FYQ_STATUS" extra;
     * `applyMenuContents` reads it once and then clears it.
     */
    private var statusFilter: String? = null
    /**
     * `empId` of the chosen channel manager. Picking a docking person passes it to
     * `getDockerManager`, and cancelling the search dialog restores it.
     */
    private var referralName: String? = null

    /**
     * 列表
     */
    private lateinit var adapter: ReportDetailAdapter

    /**
     * Built in `init` before any listener can fire. It carries every filter and the current page
     * index from one request to the next.
     */
    private lateinit var storeManageReq: StoreManageReq
    /**
     * Index-aligned with the tabs: the tab at position i filters by `menuQueries[i].value`. A
     * non-empty list means the tabs were already built.
     */
    private val menuQueries = ArrayList<MenuQuery>(8)

    /**
     * Persists the set of referral ids the user has copied, so rows can keep their copied state.
     */
    private val copyHistoryViewModel: CopyHistoryViewModel by viewModels()

    /**
     * Assigned only in `showSearchDialog`, so the picker callback, which is reached only from that
     * dialog, writes into the labels of the dialog currently shown.
     */
    private lateinit var textChannelManager: AppCompatTextView
    private lateinit var textDockingPeople: AppCompatTextView
    /**
     * Which field a staff pick fills: 0 is the channel manager and 1 is the docking person. While
     * it is -1, loaded lists are ignored.
     */
    private var pickMode = -1
    /**
     * Last loaded staff list, with a blank `DockerData` at index 0. Popup positions index straight
     * into it.
     */
    private var dockerList = mutableListOf<DockerData>()

    /**
     * Applies the staff the user picked, by list position, to `storeManageReq` and the dialog
     * labels.
     */
    private val searchMenuDialog: SingleChoicePopup by lazy {
        SingleChoicePopup(this) onPick@{ position ->
            val list = dockerList
            // If the manager entry has no `empId` (the blank first row, or an out-of-range
            // position, which `getOrNull` turns into null), both manager and staff filters and
            // labels are cleared.
            if (pickMode == 0) {
                referralName = list.getOrNull(position)?.empId
                if (referralName.isNullOrEmpty()) {
                    textChannelManager.text = ""
                    storeManageReq.setStoreEmpId(null)
                    storeManageReq.setStoreManagerEmpId(null)
                    textDockingPeople.text = ""
                    return@onPick
                }
                // A new manager also clears the docking person, because the docking list is loaded
                // with the manager's id.
                storeManageReq.setStoreManagerEmpId(list.getOrNull(position)?.empId)
                storeManageReq.setStoreEmpId(null)
                textChannelManager.text = list.getOrNull(position)?.empName ?: ""
                textDockingPeople.text = ""
            }
            // The labels follow the stored id, so a pick without an `empId` leaves an empty label.
            if (pickMode == 1) {
                storeManageReq.setStoreEmpId(list.getOrNull(position)?.empId)
                if (storeManageReq.getStoreEmpId().isNullOrEmpty()) {
                    textDockingPeople.text = ""
                } else {
                    textDockingPeople.text = list.getOrNull(position)?.empName ?: ""
                }
            }
        }.apply {
            setTitleText("")
        }
    }

    /**
     * Opens a bottom sheet for one row with chat, call and cancel actions; it does nothing if the
     * position has no `ReportData`.
     */
    private fun showDockerDialog(position: Int) {
        val item = adapter.getReportDataAt(position) ?: return
        val bottomSheetDialog = BottomSheetDialog(this)

        val dialogView =
            View.inflate(this, R.layout.dialog_report_contact, null)

        val btnStaff = dialogView.findViewById<FrameLayout>(R.id.layoutContactStaff)
        val btnCall = dialogView.findViewById<FrameLayout>(R.id.layoutCallPhone)
        val btnCancel = dialogView.findViewById<AppCompatTextView>(R.id.textCancel)

        btnStaff.setOnClickListener {
            bottomSheetDialog.dismiss()
            dispatchCustomerItem(item)
        }

        btnCall.setOnClickListener {
            bottomSheetDialog.dismiss()
            // For reports where `isYDReport()` is true, the staff mobile is dialled instead of the
            // record's own mobile.
            val mobile =
                if (item.isYDReport()) item.getYdStaffMobile() else item.getMobile()
            this@StoreManageActivity.confirmDial(mobile)
        }

        btnCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setContentView(dialogView)
        // Not cancelable, so back presses and outside touches do not close it; only the three
        // actions do.
        bottomSheetDialog.setCancelable(false)

        bottomSheetDialog.show()
    }

    /**
     * Builds one tab per menu content and records its query in the same order. It runs only once,
     * because a non-empty `menuQueries` returns early.
     */
    private fun applyMenuContents(menuContents: List<MenuContent>) {
        if (menuQueries.isNotEmpty()) return // 防止重复初始化

        var targetPosition = 0

        // 批量添加查询对象
        menuContents.forEachIndexed { index, menuContent ->
            menuQueries.add(menuContent.query)

            // 动态创建 Tab 并添加
            val tab = binding.tabLayout.newTab().setText(menuContent.query.text)
            // Added unselected, so building the tabs fires no selection and no request.
            binding.tabLayout.addTab(tab, false)

            // The last content whose value equals `statusFilter` wins; with no match, tab 0 is
            // selected. Example: if the value at index 2 matches, tab 2 is selected.
            if (statusFilter == menuContent.query.value) {
                targetPosition = index
            }
        }

        // Consumed here, so the extra only picks the initial tab.
        statusFilter = null

        // 布局完成后再选中 Tab
        binding.tabLayout.post {
            // Selecting the tab fires `onTabSelected`, which sets the status range and starts the
            // first load.
            selectTabAt(targetPosition)
        }
    }

    /**
     * 选中指定位置的 Tab
     */
    private fun selectTabAt(position: Int) {
        // `getTabAt` returns null for an out-of-range position, so nothing is selected then.
        binding.tabLayout.getTabAt(position)?.select()
    }

    /**
     * Opens the advanced search dialog, filled from `storeManageReq`. Text fields and labels are
     * saved only on confirm, and cancelling restores the staff ids the picker may already have
     * written.
     */
    private fun showSearchDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_store_manage_search, null)

        val edStoreName = view.findViewById<AppCompatEditText>(R.id.editProject)
        val edStaffName = view.findViewById<AppCompatEditText>(R.id.editStaffMobile)
        val edVisitName = view.findViewById<AppCompatEditText>(R.id.editVisitMobile)
        val edCustomerName = view.findViewById<AppCompatEditText>(R.id.editCustomerMobile)
        val actionReset = view.findViewById<AppCompatButton>(R.id.btnCancel)
        val actionSure = view.findViewById<AppCompatButton>(R.id.btnSearch)
        // 渠道经理
        this.textChannelManager = view.findViewById(R.id.textChannelManager)
        // 对接人
        this.textDockingPeople = view.findViewById(R.id.textDockingPeople)
        // 代报备不显示
        edStoreName.visibility = if (isReferral) View.GONE else View.VISIBLE
        // 角色大于1展示
        textChannelManager.visibility =
            if (getIsManager() > 1) View.VISIBLE else View.GONE
        // 角色大于0展示
        textDockingPeople.isVisible = getIsManager() > 0

        edStoreName.setText(storeManageReq.getEstateExtNameStr())
        edStaffName.setText(storeManageReq.getStaffMobileStr())
        edVisitName.setText(storeManageReq.getVisitMobileStr())
        edCustomerName.setText(storeManageReq.getCustomerMobileStr())
        textChannelManager.text = storeManageReq.getStoreManagerName() ?: ""
        textDockingPeople.text = storeManageReq.getStoreEmpName() ?: ""
        // The picker writes ids into `storeManageReq` as soon as a row is picked, so they are
        // captured here for the cancel listener to restore. Names are written only on confirm, so
        // they need no restore.
        val savedManagerEmpId = storeManageReq.getStoreManagerEmpId()
        val savedStoreEmpId = storeManageReq.getStoreEmpId()
        val savedReferralName = referralName

        val alertDialog = AlertDialog
            .Builder(this)
            .setView(view)
            .setOnCancelListener {
                storeManageReq.setStoreManagerEmpId(savedManagerEmpId)
                storeManageReq.setStoreEmpId(savedStoreEmpId)
                referralName = savedReferralName
            }
            .create()

        // 渠道经理
        textChannelManager.setThrottledClick {
            // `pickMode` is set before the load so the observer knows which field the result
            // fills.
            loadingDialog()
            pickMode = 0
            globalViewModel.getDockerManager("")
        }
        // 对接人
        textDockingPeople.setThrottledClick() {
            // 已经选择渠道经理就不再校验了
            val channelDockerId = storeManageReq.getStoreManagerEmpId()
            // A manager is required first only when the manager row is visible. When it is hidden,
            // the load goes ahead with an empty `referralName`.
            if (channelDockerId.isNullOrEmpty() && textChannelManager.isVisible) {
                showToastText("请先选择渠道经理")
                return@setThrottledClick
            }
            loadingDialog()
            pickMode = 1
            globalViewModel.getDockerManager(referralName.orEmpty())
        }
        // 取消
        var lastCancelClickTime = 0L
        // Each button ignores clicks within 500 ms of its last accepted click. `cancel()` runs the
        // cancel listener, which restores the saved ids.
        actionReset.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastCancelClickTime > 500L) {
                lastCancelClickTime = now
                alertDialog.cancel()
            }
        }
        var lastSureClickTime = 0L
        // `dismiss()` does not run the cancel listener, so picked ids stay. `autoRefresh` then
        // starts a page-1 request through `onRefresh`.
        actionSure.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastSureClickTime > 500L) {
                lastSureClickTime = now
                storeManageReq.let {
                    // In referral mode, `request` overwrites this field with the search bar text
                    // before sending.
                    it.setEstateExtNameStr(edStoreName.text?.toString())
                    it.setStaffMobileStr(edStaffName.text?.toString())
                    it.setVisitMobileStr(edVisitName.text?.toString())
                    it.setCustomerMobileStr(edCustomerName.text?.toString())
                    it.setStoreManagerName(textChannelManager.text?.toString())
                    it.setStoreEmpName(textDockingPeople.text?.toString())
                }
                alertDialog.dismiss()
                binding.layoutContent.smartRefreshLayout.autoRefresh()
            }
        }
        alertDialog.show()
    }

    /**
     * Opens the chat screen for this report.
     */
    private fun dispatchCustomerItem(item: ReportData) {
        AvChatLauncher.openChatWithReport(
            this@StoreManageActivity,
            item
        )
    }

    /**
     * Fetches the share text for a row and copies it. It returns early when the row or its
     * referral id is missing.
     */
    private fun showShareContent(pos: Int) {
        val item = adapter.getReportDataAt(pos) ?: return
        val referralId = item.getReferralId()
        if (referralId.isNullOrEmpty()) {
            return
        }
        // Collection runs in `lifecycleScope`, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            globalViewModel.fetchStringByMap(mapOf("ReferralId" to referralId))
                .collect {
                    resultProcessing(it) { data ->
                        if (data != null) {
                            // Only non-null data is copied. The row's id then joins the copied
                            // set, the set is persisted, and the row is redrawn to show the mark.
                            copyToClipboard(data)
                            // 标记已复制
                            adapter.support.items.add(item.getReferralId() ?: "")
                            // 保存复制记录
                            updateHistory()
                            adapter.notifyItemChanged(pos)
                        }
                    }
                }
        }
    }

    /**
     * 显示对接人选择对话框
     */
    private fun pickDockerFromDialog() {
        // 显示dialog
        searchMenuDialog.setDataArray(dockerList.map {
            it.empName
        })
        searchMenuDialog.show()
    }

    /**
     * Registered once from `init`. Both outcomes close the loading dialog first; while `pickMode`
     * is -1, nothing else happens.
     */
    private fun observeChannelDockers() {
        globalViewModel.getChannelDockers()
            .observe(this, object : ResponseObserver<List<DockerData>>() {

                override fun onError(e: ApiException) {
                    dismissLoading()
                    if (pickMode == -1) {
                        return
                    }
                    // An error and an empty list both show the same "no staff available" message.
                    showToastText("暂无可选对接人")
                }

                override fun onContent(data: List<DockerData>) {
                    dismissLoading()
                    if (pickMode == -1) {
                        return
                    }
                    if (data.isEmpty()) {
                        showToastText("暂无可选对接人")
                    } else {
                        // The blank entry at index 0 gives the popup a row that clears the current
                        // choice.
                        dockerList =
                            data.toMutableList().also { it.add(0, DockerData()) }
                        pickDockerFromDialog()
                    }
                }
            })
    }

    /**
     * Opens the file dialog for a row that has a referral id. It passes `ReportDetail`'s ordinal,
     * the "Report" tag and the row's status.
     */
    private fun showReportFileDialog(pos: Int) {
        val item = adapter.getReportDataAt(pos)
        val referralId = item?.getReferralId()
        if (referralId.isNullOrEmpty()) {
            return
        }
        ReportFileDialog.newInstance(
            referralId,
            ReportType.ReportDetail.ordinal,
            "Report",
            item?.getFYQStatus()
        ).show(supportFragmentManager, "ReportFileDialog")
    }

    /**
     * Loads the config for the single key "ReportStatusReadListStatus" and builds tabs from the
     * first entry. If that yields nothing, no tab is built or selected, so no tab-driven load
     * happens.
     */
    private fun observeSearchConfigs() {
        val viewModel =
            ViewModelProvider(this)[SearchMenuRepository::class.java]
        viewModel.loadSearchConfigs(
            listOf(
                "ReportStatusReadListStatus"
            )
        ) {
            val content = it.getOrNull(0)?.changeToMenuContentList()
            if (content.isNullOrEmpty()) {
                return@loadSearchConfigs
            }
            applyMenuContents(content)
        }
    }

    /**
     * Adds persisted copied ids to the adapter's copied set whenever the history emits a non-null
     * value.
     */
    private fun observeHistory() {
        copyHistoryViewModel.observeHistory().observe(this) {
            if (it != null) {
                adapter.support.items.addAll(it)
            }
        }
    }

    /**
     * Persists the copied set, skipping the write while it is empty.
     */
    private fun updateHistory() {
        if (adapter.support.items.isNotEmpty()) {
            copyHistoryViewModel.updateHistory(adapter.support.items)
        }
    }

    /**
     * Order matters here: `storeManageReq` and the adapter must exist before `observeHistory`
     * touches the adapter and before `observeSearchConfigs` builds tabs, whose selection triggers
     * `request`.
     */
    private fun init() {
        setTitleBar()
        observeChannelDockers()
        this.isReferral = intent.getBooleanExtra("IsReferral", false)
        this.statusFilter = intent.getStringExtra("MSG_FYQ_STATUS")
        if (isReferral) {
            setToolbarTitle(R.string.title_referral_report)
            binding.searchField.hint = getString(R.string.hint_search_estate)
        } else {
            setToolbarTitle(R.string.title_store_report)
            binding.searchField.hint = getString(R.string.hint_search_store)
        }
        // The report type follows the mode: `StoreReportDetail` outside referral mode,
        // `ReportDetail` inside it.
        storeManageReq = StoreManageReq(IsReferral = this.isReferral)
        if (!isReferral) { // 门店模式
            storeManageReq.setReportType(ReportType.StoreReportDetail.toValue())
        } else { // 普通模式
            storeManageReq.setReportType(ReportType.ReportDetail.toValue())
        }
        // 监听tab 切换
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // A value with "^" is a range, so "70^80" sets min 70 and max 80, and parts
                    // after the second are ignored. A single value sets both bounds; if it is not
                    // a number, both become 0.
                    val value = menuQueries.getOrNull(it.position)?.value
                    if (value != null) {
                        val values = value.split("^")
                        if (values.size > 1) {
                            storeManageReq.setMinStatus(
                                values[0].toInt()
                            )
                            storeManageReq.setMaxStatus(
                                values[1].toInt()
                            )
                        } else {
                            val id = value.toIntOrNull() ?: 0
                            storeManageReq.setMinStatus(id)
                            storeManageReq.setMaxStatus(id)
                        }
                        // The sort order is derived from the lower status bound only.
                        storeManageReq.setReferralOrderBy(
                            getSortKey(
                                storeManageReq.getMinStatus()
                            )
                        )
                        // Each new tab scrolls back to the top and reloads from page 1.
                        binding.layoutContent.recyclerView.scrollBackToPosition()
                        binding.layoutContent.smartRefreshLayout.autoRefresh()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Routes row clicks by view id; rows with no `ReportData` at the position are ignored.
        adapter = ReportDetailAdapter(
            StoreManageSupport(
                isReferral, object : ItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val item = adapter.getReportDataAt(position) ?: return
                        when (view.id) {
                            // The row holders' own views (copy text, file link, detail text) stand for these buttons.
                            R.id.btnShare, R.id.firstText, R.id.headerText -> {
                                // 分享
                                showShareContent(position)
                            }

                            R.id.btnContact, R.id.container -> {
                                // 对接人信息
                                showDockerDialog(position)
                            }

                            R.id.btnReportFile, R.id.tvLookFile -> { // 报备文件
                                showReportFileDialog(position)
                            }

                            // Detail opens with the mode's report type and the row's referral id.
                            R.id.btnStationDetail, R.id.lookDetail, R.id.thirdText, R.id.emptyText, R.id.text_list_title -> {
                                val type = if (isReferral) {
                                    ReportType.ReportDetail
                                } else {
                                    ReportType.StoreReportDetail
                                }.toValue()
                                StationDetailActivity.launch(
                                    this@StoreManageActivity,
                                    bundleOf(
                                        "ReportType" to type,
                                        "referral_id" to item.getReferralId()
                                    )
                                )
                            }
                        }
                    }

                    // Reloads from the top, the same way a tab change does.
                    override fun onActionClick() {
                        binding.layoutContent.recyclerView.scrollBackToPosition()
                        binding.layoutContent.smartRefreshLayout.autoRefresh()
                    }
                }
            )
        )

        binding.layoutContent.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        binding.layoutContent.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.layoutContent.recyclerView.adapter = adapter

        binding.layoutContent.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Advances the page before requesting. If the request fails, `onError` steps it back.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                storeManageReq.setPageIndex(storeManageReq.getPageIndex() + 1)
                request()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at page 1.
                storeManageReq.setPageIndex(1)
                request()
            }
        })

        // The keyboard search action reloads the list; `request` reads the keyword from the field.
        binding.searchField.setOnEditorActionListener { _, actionId, _ ->
            val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH
            if (isSearch) {
                listPage()
            }
            !isSearch
        }

        observeHistory()
        observeSearchConfigs()
    }

    /**
     * Scrolls to the top and triggers `onRefresh`, which sends a page-1 request.
     */
    private fun listPage() {
        binding.layoutContent.recyclerView.scrollBackToPosition()
        binding.layoutContent.smartRefreshLayout.autoRefresh()
    }

    /**
     * Sends `storeManageReq` with the search bar keyword. It runs on the IO scheduler and delivers
     * on the main thread, and the callback is tied to `disposables`.
     */
    private fun request() {
        val keyword = binding.searchField.text?.toString().orEmpty()
        // The keyword filters by estate name in referral mode and by store name otherwise.
        if (isReferral) {
            storeManageReq.setEstateExtNameStr(keyword)
        } else {
            storeManageReq.setStoreNameStr(keyword)
        }
        ApiClient.create(ReportApi::class.java).storeManage(storeManageReq)
            .compose(RxSchedulers.ioMain())
            .subscribe(object : ApiCallback<List<ReportData>>(disposables, exposeAuthCallback()) {
                override fun onError(e: ApiException) {
                    // On page 1 the adapter is put into its loading state; later pages only roll
                    // back.
                    if (1 == storeManageReq.getPageIndex()) {
                        adapter.showLoading()
                    }
                    binding.layoutContent.smartRefreshLayout.finishByState(
                        storeManageReq.getPageIndex()
                    )
                    // Rolls back the advance made by `onLoadMore`, so a retry asks for the same
                    // page: a failed page 3 returns the index to 2, and the next load-more
                    // requests 3 again.
                    if (storeManageReq.getPageIndex() > 1) {
                        storeManageReq.setPageIndex(storeManageReq.getPageIndex() - 1)
                    }
                }

                // Page metadata goes to the refresh layout and the page tip.
                override fun onPage(p: PageData) {
                    binding.layoutContent.smartRefreshLayout.finishPage(
                        p, binding.layoutContent.recyclerView
                    )
                    this@StoreManageActivity.showActivityPageTip(p)
                }

                override fun onSuccess(data: List<ReportData>) {
                    val items = ArrayList<app.report.item.StoreManage.StoreManageItem>(10)
                    data.forEach {
                        // A null status counts as 0 and falls through to `ReportNoteItem`. A
                        // status of 75 lands in the 70..80 range and gets `RengouEmptyRefItem`.
                        val status = it.getFYQStatus() ?: 0
                        when {
                            status == 1 -> items.add(ReportReferralItem(it))

                            status == 11 -> items.add(ReportStatusItem(it))

                            status in 70..80 -> items.add(RengouEmptyRefItem(it))

                            status == 30 -> items.add(ReportDetailItem(it))

                            status == 31 -> items.add(ReportFileItem(it))

                            status == 40 -> items.add(RengouItem(it))

                            status == 50 -> items.add(ReportSummaryItem(it))

                            else -> items.add(ReportNoteItem(it))
                        }
                    }

                    // The flag is true only for page 1.
                    adapter.loadItems(items, 1 == storeManageReq.getPageIndex())

                    // An empty page ends the refresh or load-more state for the current page
                    // index.
                    if (data.isEmpty()) {
                        binding.layoutContent.smartRefreshLayout.finishByState(
                            storeManageReq.getPageIndex()
                        )
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the search action to the toolbar.
        menuInflater.inflate(R.menu.search_action, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar search opens the advanced search dialog.
            R.id.actionSearch -> {
                showSearchDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * All setup runs once the view binding is ready.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    /**
     * Supplies the view binding this screen is built on.
     */
    override fun genericViewBinding() = TabbedSearchBinding.inflate(layoutInflater)
}

// The names this screen reads: the list under the search bar, the copied-ids set and the
// report accessors.
private val TabbedSearchBinding.layoutContent get() = headerInclude
/**
 * The copied-ids collection, written by `showShareContent` and `observeHistory`.
 */
private val StoreManageSupport.items get() = list
private fun ReportData.getReferralId() = referralId
private fun ReportData.getFYQStatus() = FYQStatus
private fun ReportData.getMobile() = mobile
private fun ReportData.getYdStaffMobile() = YdStaffMobile

// StoreManageReq read and written through bean-style accessors.
private fun StoreManageReq.getPageIndex() = PageIndex
/**
 * Page and status filters are plain properties, read and written without checks.
 */
private fun StoreManageReq.setPageIndex(value: Int) { PageIndex = value }
private fun StoreManageReq.getMinStatus() = MinStatus
private fun StoreManageReq.setMinStatus(value: Int) { MinStatus = value }
private fun StoreManageReq.setMaxStatus(value: Int) { MaxStatus = value }
private fun StoreManageReq.getStoreEmpId() = StoreEmpId
private fun StoreManageReq.setStoreEmpId(value: String?) { StoreEmpId = value }
private fun StoreManageReq.setStoreNameStr(value: String?) { StoreNameStr = value }
private fun StoreManageReq.getStaffMobileStr() = StaffMobileStr
private fun StoreManageReq.setStaffMobileStr(value: String?) { StaffMobileStr = value }
private fun StoreManageReq.getEstateExtNameStr() = EstateExtNameStr
private fun StoreManageReq.setEstateExtNameStr(value: String?) { EstateExtNameStr = value }
private fun StoreManageReq.getCustomerMobileStr() = CustomerMobileStr
private fun StoreManageReq.setCustomerMobileStr(value: String?) { CustomerMobileStr = value }
private fun StoreManageReq.getVisitMobileStr() = VisitMobileStr
private fun StoreManageReq.setVisitMobileStr(value: String?) { VisitMobileStr = value }
private fun StoreManageReq.setReferralOrderBy(value: String?) { ReferralOrderBy = value }
private fun StoreManageReq.getStoreManagerEmpId() = StoreManagerEmpId
private fun StoreManageReq.setStoreManagerEmpId(value: String?) { StoreManagerEmpId = value }
private fun StoreManageReq.setReportType(value: String?) { ReportType = value }
private fun StoreManageReq.getStoreManagerName() = StoreManagerName
private fun StoreManageReq.setStoreManagerName(value: String?) { StoreManagerName = value }
private fun StoreManageReq.getStoreEmpName() = StoreEmpName
private fun StoreManageReq.setStoreEmpName(value: String?) { StoreEmpName = value }
