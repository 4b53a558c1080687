/*
 * Shows a paged, filterable list of replacement-type reports, built around one mutable
 * CustomerReportReq that every filter control edits in place and every refresh sends. Status tabs
 * come from a search config loaded through SearchMenuRepository. Selecting a tab sets the status
 * range, rebuilds the sub-tab filter bar and starts the refresh layout's auto refresh, whose
 * onRefresh and onLoadMore set PageIndex and call loadReports. loadReports subscribes through
 * ReportFileRepository, hands each page to the adapter as ReplaceReportCell items, and uses the
 * returned page info to finish the refresh or load-more state. Cell actions open web pages, show a
 * file dialog, share QR codes after a referral check, or open customer details, and an OK result
 * from that screen reloads the list.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import adapter.AgentAdapter
import adapter.CellSupport
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.list.cells.ReplaceReportCell
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.request.CustomerReportReq
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportManageData
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import com.jalratix.fangyouquan.main.ui.tabPopWindow.TabSingleListView
import com.jalratix.fangyouquan.main.widget.ReportFileDialog
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.FormBinding
import app.ui.binding.SearchTabsBinding2
import com.jalratix.fangyouquan.main.widgetKTX.getSortMenuItems
import app.activity.ktx.hideSystemBars
import app.activity.ktx.setRightDrawable
import app.image.GlideImageDisplay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import net.ResponseObserver
import popup.MenuPopWindow
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.coupon.dialog.showFragmentPageTip
import report.ui2.ReportFileRepository
import res.DialogStyles
import res.Drawables
import app.res.LayoutIds
import app.res.MenuRes
import res.Strings
import app.res.ViewIds
import enums.ReportType
import app.nav.DensityConverter
import app.nav.ReportStatusUtils
import app.nav.ShareHelper
import app.viewmodel.GlobalViewModel
import app.viewmodel.SearchMenuRepository

class ReplaceReportFragment : BaseViewBindFragment<SearchTabsBinding2>() {

    /**
     * Built lazily so GlideImageDisplay and the click callback bind to this fragment. Every cell
     * click comes back through itemViewClick with the cell position and the clicked view id.
     */
    private val reportAdapter by lazy {
        val support = CellSupport()
        support.setImageDisplay(GlideImageDisplay(this))
        support.setItemClickListener(::itemViewClick)

        AgentAdapter(support)
    }

    /**
     * Top-level status entries, kept in the same order as the status tabs. statusTabListener
     * indexes this list by tab position, so it must be refilled before the tabs are added.
     */
    private val statusMenus: ArrayList<MenuContent> = arrayListOf()
    /**
     * The single request shared by all filters and by paging. Fields are changed in place and only
     * read when loadReports runs, so a filter change takes effect on the next refresh. It starts
     * sorted by "ModDateDesc" and limited to the replacement report type.
     */
    private val reportReq = CustomerReportReq().apply {
        ReferralOrderBy = "ModDateDesc"
        ReportType = enums.ReportType.ReplaceReport.value
    }

    /**
     * Popup list for status choices. A pick writes the same whole-number value to both MinStatus
     * and MaxStatus, which narrows the range to that one status, then reloads.
     */
    private val statusMenuView: TabSingleListView by lazy {
        TabSingleListView(requireActivity()) {
            menuPopWindow.dismiss()

            reportReq.MinStatus = it.query.value.toInt().toString()
            reportReq.MaxStatus = it.query.value.toInt().toString()
            viewBinding.includedLayout.smartRefreshLayout.autoRefresh()
        }
    }
    private val menuPopWindow: MenuPopWindow by lazy {
        MenuPopWindow(requireContext())

    }
    /**
     * Sort popup. A pick relabels the selected sub-tab, with the default entry showing the generic
     * sort label, and stores the entry's value as ReferralOrderBy before reloading.
     */
    private val sortMenuView: TabSingleListView by lazy {
        TabSingleListView(requireContext(), false) {
            menuPopWindow.dismiss()

            val tabLayout = viewBinding.subTabLayout
            val currentTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            currentTab?.customView?.findViewById<AppCompatTextView>(ViewIds.tabText)?.text =
                if (it.query.text == "默认") "排序方式" else it.query.text

            reportReq.ReferralOrderBy = it.query.value
            viewBinding.includedLayout.smartRefreshLayout.autoRefresh()
        }.apply {
            setMenus(getSortMenuItems(requireContext()))
        }
    }

    private val reportViewModel by viewModels<ReportFileRepository>()
    private val replaceViewModel by viewModels<GlobalViewModel>()

    /**
     * The also block assigns the base class's viewBinding, so the rest of the fragment can reach
     * the views through it.
     */
    override fun createViewBinding() =
        SearchTabsBinding2.inflate(layoutInflater).also { viewBinding = it }

    @SuppressLint("RestrictedApi")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Needed so onCreateOptionsMenu is called and the search action appears in the toolbar.
        setHasOptionsMenu(true)

        // Attached before any tabs exist. applyMenuContents adds its tabs unselected, so only its
        // posted select() fires this listener.
        viewBinding.tabLayout.addOnTabSelectedListener(statusTabListener)

        viewBinding.includedLayout.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
            adapter = reportAdapter
        }
        viewBinding.editText.apply {
            addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The mobile text is only stored here. The search itself runs when the
                    // keyboard's search action fires.
                    reportReq.CustomerMobileStr = s.toString()
                }
            })
            // The listener returns true for every action id, so the editor consumes all actions,
            // not only search.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewBinding.includedLayout.smartRefreshLayout.autoRefresh()

                    v.hideSystemBars()
                }

                true
            }
        }

        viewBinding.includedLayout.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at page 1. Load-more steps the index before loading,
                // and the error path in loadReports steps it back.
                reportReq.PageIndex = 1

                loadReports()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                reportReq.PageIndex++

                loadReports()
            }
        })

        setupSearchConfig()

        // The first load runs before any status range is set; the posted tab selection in
        // applyMenuContents triggers another load once the config arrives.
        viewBinding.includedLayout.smartRefreshLayout.autoRefresh()
    }

    /**
     * 状态
     */
    private fun setupSearchConfig() {
        // Scoped to the activity, so this repository instance is shared with anything else that
        // asks the same activity for it.
        val repository = ViewModelProvider(requireActivity())[SearchMenuRepository::class.java]
        val configTypes = listOf("ReplaceReportStatus")
        repository.loadSearchConfigs(configTypes) { configs ->
            val config = configs.getOrNull(0)
            config?.changeToMenuContentList()?.let { applyMenuContents(it) }
        }

        // The popup is anchored to the sub-tab bar and starts with the status list; initFilterMenu
        // swaps its content later.
        menuPopWindow.setup(viewBinding.subTabLayout, listOf(statusMenuView))
    }

    /**
     * 状态tab
     */
    private fun applyMenuContents(contents: List<MenuContent>) {
        statusMenus.clear()
        statusMenus += contents
        statusMenuView.setMenus(statusMenus)

        // Old tabs are cleared first so a repeated config callback does not duplicate them. Each
        // tab's tag carries its menu value, which statusTabListener parses into bounds.
        viewBinding.tabLayout.removeAllTabs()
        if (statusMenus.isEmpty()) {
            viewBinding.tabLayout.isGone = true
        } else {
            viewBinding.tabLayout.isVisible = true
            statusMenus.forEach { menuContent ->
                viewBinding.tabLayout.newTab().apply {
                    text = menuContent.query.text
                    tag = menuContent.query.value
                }.run {
                    viewBinding.tabLayout.addTab(this, false)
                }
            }

            // Posted so the selection happens after the tab layout has processed the new tabs.
            // Because they were added unselected, this select() fires onTabSelected and loads the
            // first status.
            viewBinding.tabLayout.post {
                viewBinding.tabLayout.getTabAt(0)?.select()
            }
        }
    }

    /**
     * 输入搜索
     */
    private fun showSearchDialog() {
        // Returns early when the fragment is detached, because the dialog needs a context.
        context ?: return

        val binding = FormBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext(), DialogStyles.dialogTransparent).create()
        dialog.setView(binding.root)

        // Each field writes into reportReq as the user types, so the text stays in the request
        // even if the dialog is closed without searching.
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                reportReq.EstateExtNameStr = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                reportReq.StaffMobileStr = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.thirdInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                reportReq.VisitMobileStr = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The primary button clears the three dialog filters from the request and closes without
        // reloading. The secondary button closes and reloads with whatever was typed.
        binding.primaryButton.setOnClickListener {
            reportReq.EstateExtNameStr = null
            reportReq.StaffMobileStr = null
            reportReq.VisitMobileStr = null

            dialog.dismiss()
        }

        binding.secondaryButton.setOnClickListener {
            dialog.dismiss()
            viewBinding.includedLayout.smartRefreshLayout.autoRefresh()
        }

        dialog.show()
    }

    /**
     * 查看文件夹
     */
    private fun showReportFileDialog(reportData: ReportData) {
        // The dialog is only built inside the update callback, and only when referralId is set.
        // The report type is passed as the enum's ordinal, while reportReq uses its value field.
        ReportStatusUtils.notifyReportUpdate(reportData) { notify ->
            if (!reportData.referralId.isNullOrEmpty()) {
                val dialog = ReportFileDialog.newInstance(
                    reportData.referralId!!,
                    ReportType.ReplaceReport.ordinal,
                    notify,
                    reportData.FYQStatus
                )
                dialog.show(childFragmentManager, "ReportFileDialog")
            }
        }
    }

    /**
     * 动态过滤tab
     */
    private fun initFilterMenu() {
        // The sub-tab bar is shown only for MinStatus "1", "10" or "70". For any other status it
        // stays hidden, but the sort popup is still configured.
        viewBinding.subTabLayout.isVisible = reportReq.MinStatus in listOf("1", "10", "70")

        // Status "1" gets a sort label, "10" and "70" get a status-choice label, and anything
        // else, including null, falls back to the sort label.
        val menus = when (reportReq.MinStatus) {
            "1" -> listOf("排序方式")
            "10", "70" -> listOf("状态选择")
            else -> listOf("排序方式")
        }

        viewBinding.subTabLayout.removeAllTabs()
        menus.forEach { item ->
            val view = View.inflate(requireContext(), LayoutIds.filterTabItem, null)
            val filterTab = viewBinding.subTabLayout.newTab()
            view.findViewById<AppCompatTextView>(ViewIds.tabText).apply {
                text = item

                // Only status "1" gets the dark text color and the indicator drawable.
                if (reportReq.MinStatus == "1") {
                    setTextColor(Color.parseColor("#333333"))
                    setRightDrawable(Drawables.filterIndicator)
                }
            }
            viewBinding.subTabLayout.addTab(filterTab.setCustomView(view), false)
        }
        // MODE_AUTO is used only when there is more than one label.
        viewBinding.subTabLayout.tabMode = if (menus.size > 1) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
        // The popup content follows the label chosen above: the status list for "10" and "70", the
        // sort list otherwise.
        menuPopWindow.setContentViews(
            when(reportReq.MinStatus) {
                "10", "70" -> listOf(statusMenuView)
                else -> listOf(sortMenuView)
            }
        )
    }

    private fun itemViewClick(pos: Int, action: Int) {
        // Out-of-range positions and cells of other types are ignored.
        val cell = reportAdapter.cells.getOrNull(pos)
        if (cell !is ReplaceReportCell) {
            return
        }

        val data = cell.data
        when (action) {
            ViewIds.openShareUrl -> {
                openWebPage(data.report.shareUrl)
            }
            ViewIds.openPartyACodeShareUrl -> {
                openWebPage(data.report.partyACodeShareUrl)
            }
            ViewIds.reportFile -> {
                showReportFileDialog(data.report)
            }
            ViewIds.shareQrCode -> {
                val process = data.report.referralId
                shareToFriend(process, action, data.report.QRCodeUrl?: "", data.report.shareUrl)
            }
            ViewIds.sharePartyAQrCode -> {
                // The URL is taken only when the first file relation targets "Report_PartyACode"
                // and has at least one file. Otherwise nothing is shared.
                val partyACodeUrl = data.reportFile?.fileRelations?.getOrNull(0)
                    ?.takeIf { it.TargetName == "Report_PartyACode" }
                    ?.Files?.getOrNull(0)?.fileUrl

                if (!partyACodeUrl.isNullOrEmpty()) {
                    shareToFriend(data.report.referralId, action, partyACodeUrl, data.report.partyACodeShareUrl)
                }
            }
            else -> { // 点击客户明细
                // customerId falls back to ECBID_Apply when null. Request code 2 is the one
                // onActivityResult reacts to.
                val intent = ActivityNavigator.createIntent(
                    requireActivity(), CustomerDetailActivity::class.java,
                    "customer_id" to (data.report.customerId ?: data.report.ECBID_Apply),
                    "customer_code" to data.report.customerCode,
                    "rule_id" to data.report.ruleId)
                startActivityForResult(intent, 2)
            }
        }
    }

    private fun openWebPage(url: String?) {
        if (!url.isNullOrEmpty()) {
            ActivityNavigator.start(
                requireActivity(), WebActivity::class.java,
                "WEB_URL" to url
            )
        }
    }

    /**
     * 加载报备
     */
    private fun loadReports() {
        // The request is built from reportReq as it stands at this moment, including the page
        // index just set by refresh or load-more.
        val req = reportViewModel.requestReportFiles(reportReq)
        val response = object : ResponseObserver<List<ReportManageData>>(errorCallback) {
            override fun onError(code: Int, message: String?) {
                // Finished with the index of the page that failed. A failed load-more then steps
                // the index back, so a failure on page 3 leaves it at 2 and the next load-more
                // asks for page 3 again.
                viewBinding.includedLayout.smartRefreshLayout.finishByState(reportReq.PageIndex)
                if (reportReq.PageIndex > 1) reportReq.PageIndex--

                viewBinding.root.postDelayed({ dismissMessageDialog() }, 500)
            }

            override fun onPageData(pageData: PageData?) {
                showFragmentPageTip(this@ReplaceReportFragment, pageData)
                if (pageData != null) {
                    // The page index reported back overrides the local one, so the next load-more
                    // continues from the returned page.
                    reportReq.PageIndex = pageData.pageIndex
                    viewBinding.includedLayout.smartRefreshLayout.finishPage(pageData)
                }
                viewBinding.root.postDelayed({ dismissMessageDialog() }, 500)
            }

            override fun onData(data: List<ReportManageData>?) {
                // The current page index is passed along with the cells, and a null list becomes
                // an empty page.
                val pageIndex = reportReq.PageIndex
                val pageCells = data?.map { ReplaceReportCell(it) } ?: emptyList()
                reportAdapter.setPageData(pageIndex, pageCells)
            }
        }

        reportViewModel.attach(req.subscribeWith(response))
    }

    private val statusTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            menuPopWindow.dismiss()
            // The message dialog shown here is closed by loadReports' error or page-data callback.
            showMessageDialog()

            reportReq.PageIndex = 1

            // Relies on the tab order matching statusMenus, since the position indexes that list
            // directly.
            val menuContent = statusMenus[tab!!.position]
            if (menuContent.list.isNotEmpty()) {
                // Sub-entries of the chosen status replace the status popup list. If it has none,
                // the popup keeps its previous list.
                statusMenuView.setMenus(menuContent.list.map { query -> MenuContent(query) })
            }

            val tabStatusText = tab.tag.toString()
            // The bounds come from the tab's tag, its menu value ("min^max"). An empty value clears
            // both bounds, so the request is sent without a status range.
            val minMax = ReportStatusUtils.parseMenuValue(tabStatusText)
            if (tabStatusText.isNotEmpty()) {
                reportReq.MinStatus = minMax[0].toString()
                reportReq.MaxStatus = minMax[1].toString()
            } else {
                reportReq.MinStatus = null
                reportReq.MaxStatus = null
            }

            // Must run after the bounds are updated, because the filter bar is chosen from the new
            // MinStatus.
            initFilterMenu()
            viewBinding.includedLayout.smartRefreshLayout.autoRefresh()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Reselecting the current tab reloads the list without changing any filter.
            viewBinding.includedLayout.smartRefreshLayout.autoRefresh()
        }
    }

    private fun shareToFriend(referralId: String?, action: Int, qr: String, shareLink: String?) {
        // Without a referral id nothing is shared and no check is made.
        if (referralId.isNullOrEmpty()) return

        lifecycleScope.launch {
            // Sharing happens only after checkReferral succeeds. The caption depends on which
            // action started the share and is empty for any other action. The QR bitmap is loaded
            // at thumbnail size before the web page share is sent.
            replaceViewModel.checkReferral(referralId).collect { data ->
                data.handleResponse(
                    onSuccess =  {
                        val channel = if (action == ViewIds.shareQrCode) {
                            "[星桥] 渠道星桥带访确认二维码"
                        } else if (action == ViewIds.sharePartyAQrCode) {
                            "[星桥] 渠道甲方带访确认二维码"
                        } else {
                            ""
                        }
                        val (width, height) = ShareHelper.thumbSize(false)
                        ShareHelper.loadBitmap(requireContext(), qr, width, height) { bitmap ->
                            ShareHelper.shareWebPage(wxApi, channel, shareLink,
                                "出示此二维码给案场经理，扫码确认带看",
                                0, bitmap, true)
                        }
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored. Only request code 2, from the customer detail screen,
        // triggers a reload.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            2 -> viewBinding.includedLayout.smartRefreshLayout.autoRefresh()
        }
    }

    companion object {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.searchMenu, menu)

        val itemSearch = menu.findItem(ViewIds.menuSearch)
        // The cast requires the search item's action view to be an AppCompatTextView. The right
        // padding is 10 dp converted to pixels for the current density.
        val buttonSearch: AppCompatTextView = itemSearch.actionView as AppCompatTextView
        buttonSearch.setTextColor(Color.parseColor("#EE4848"))
        buttonSearch.setPadding(
            0, 0, DensityConverter(requireContext()).dpToPx(10f).toInt(), 0)
        buttonSearch.text = resources.getString(Strings.search)
        buttonSearch.setOnClickListener {
            showSearchDialog()
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

}
