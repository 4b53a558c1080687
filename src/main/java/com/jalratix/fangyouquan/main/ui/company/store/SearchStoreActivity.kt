/*
 * Shows a paged, pull-to-refresh list of external stores with several filters: a three-level
 * channel-staff picker, contract status, new or re-signed status, a "more filters" panel, monthly
 * follow-up chips, a name search box and a dialog for code and name or mobile. Every filter
 * control writes into the one shared StoreReq and then calls autoRefresh, whose refresh listener
 * runs loadStore(true). loadStore also reads the search text and the chip selections just before
 * each request. Menus, staff lists and filter options load asynchronously at startup through three
 * view models. When the SearchStore extra is true, the screen becomes a picker: management buttons
 * are hidden and tapping a row returns that store to the caller.
 */
package com.jalratix.fangyouquan.main.ui.company.store

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ChannelDockerReq
import com.jalratix.fangyouquan.main.data.request.StoreReq
import com.jalratix.fangyouquan.main.data.response.AncillaryConfig
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.company.UpdateCompanyActivity
import com.jalratix.fangyouquan.main.ui.institutional_follow.InstitutionalFollowActivity
import com.jalratix.fangyouquan.main.ui.map.StoreMapActivity
import com.jalratix.fangyouquan.main.ui.store_three.ThreeStoreActivity
import com.jalratix.fangyouquan.main.ui.tabPopWindow.MoreFiltersView
import com.jalratix.fangyouquan.main.ui.tabPopWindow.TabSingleListView
import com.jalratix.fangyouquan.main.ui.tabPopWindow.TabThreeDockerView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import adapter.AgentAdapter
import adapter.CellSupport
import app.fyq.ApiException
import app.fyq.FyqApplication
import app.fyq.getEmployeeId
import main.ui.cells.StoreCell
import main.ui.cells.StoreItemCell
import config.ConfigKeys as Keys
import app.ui.binding.FilterPanelBinding
import app.ui.binding.TwoButtonFormBinding
import com.jalratix.fangyouquan.main.widgetKTX.copyToClipboard
import app.activity.ktx.setTabTitle
import app.activity.ktx.setupActionBarTitle
import app.nav.ActivityNavigator
import net.evtator.ResponseObserver
import popup.MenuPopWindow
import app.prefs.getPref
import res.DrawableIds
import app.res.LayoutIds
import app.res.MenuRes
import res.StringIds
import res.ThemeRes
import app.res.ViewIds
import app.report2.OptionSheet
import app.ui.ext.showToastText
import app.nav.DensityConverter
import app.viewmodel.DeptViewModel
import app.viewmodel.GlobalViewModel
import app.viewmodel.SearchMenuRepository

class SearchStoreActivity : BaseVBActivity<FilterPanelBinding>() {

    /**
     * Chip options for the "当月未跟进" tab, filled by loadSearchMenus from the NoMiveNoType config.
     * Each entry's selectValue is flipped by its chip and read back by loadStore, and the field
     * stays null until that config arrives.
     */
    private var noFollowConfigs: List<AncillaryConfig>? = null

    /**
     * Chip options for the "当月已跟进" tab, filled from the AlreadyMiveNoType config. Like
     * noFollowConfigs, their selectValue flags are the only record of which chips are checked.
     */
    private var followConfigs: List<AncillaryConfig>? = null

    /**
     * Row taps on both cell types go to clickCallBack with the position and the id of the tapped
     * view.
     */
    private val agentAdapter: AgentAdapter by lazy {
        AgentAdapter(CellSupport().apply {
            setOnItemClick(this@SearchStoreActivity::clickCallBack)
        })
    }

    /**
     * Built once and reused by every showSearchDialog call, so the two inputs keep their text
     * between openings.
     */
    private val dialogBinding: TwoButtonFormBinding by lazy {
        TwoButtonFormBinding.inflate(layoutInflater)
    }

    /**
     * Wraps dialogBinding.root; because the view is inflated once, this dialog must also be
     * created only once, which the lazy delegate ensures.
     */
    private val searchDialog: AlertDialog by lazy {
        AlertDialog.Builder(this, ThemeRes.searchDialog).setView(dialogBinding.root).create()
    }

    /**
     * The single request object mutated by every filter and by paging; its parentDeptId comes from
     * the DEPT_ID extra and stays fixed for the screen's lifetime.
     */
    private val storeReq: StoreReq by lazy {
        StoreReq().apply {
            parentDeptId = intent?.getStringExtra("DEPT_ID")
        }
    }

    private val storeType by lazy {
        intent?.getStringExtra("StoreType")
    }

    /**
     * True puts the screen in picker mode, which changes visibility rules, row cell types and the
     * tap behaviour.
     */
    private val isSearchStore by lazy {
        intent?.getBooleanExtra("SearchStore", false) ?: false
    }

    /**
     * Picks the first tag found in the fixed order 42, 300, 305, 43, 41, falling back to 100. For
     * example, tags containing both 43 and 300 yield 300, because 300 is checked first.
     */
    private val roleId by lazy {
        when {
            FyqApplication.tagIds.contains(42) -> 42
            FyqApplication.tagIds.contains(300) -> 300
            FyqApplication.tagIds.contains(305) -> 305
            FyqApplication.tagIds.contains(43) -> 43
            FyqApplication.tagIds.contains(41) -> 41
            else -> 100
        }
    }

    /**
     * Seeds the staff query with the derived role and the current employee; the picker listeners
     * later overwrite roleID and selectEmpId to drill down one level.
     */
    private val dockerReq: ChannelDockerReq by lazy {
        ChannelDockerReq().apply {
            this.roleID = roleId
            this.selectEmpId = getEmployeeId()
            this.IsRemoveOwn = true
        }
    }

    private val dockerView: TabThreeDockerView by lazy {
        TabThreeDockerView(this).apply {
            // A start item with an employee and isHaveNext == 1 triggers a deeper staff query. Any
            // other start item clears the staff filter, empties the lower two columns and reloads
            // the stores.
            setStartItemListener {
                if (it.empId.isNotEmpty() && (it.isHaveNext == 1)) {
                    dockerReq.roleID = it.roleID
                    dockerReq.selectEmpId = it.empId
                    loadDockerManagerInfo()
                } else {
                    storeReq.roleID = null
                    storeReq.selectEmpId = null
                    setMiddleList(listOf())
                    setRightList(listOf())
                    binding.tabLayout.setTabTitle(getSelectedSummary("渠道人员"))
                    popWindow.dismiss()
                    binding.includedBar.refreshLayout.autoRefresh()
                }
            }
            // An empty empId marks the blank row that loadDockerManagerInfo inserts at index 0, so
            // choosing it filters by the person selected in the left column instead.
            setMiddleItemListener {
                if (it.empId.isNotEmpty() && (it.isHaveNext == 1)) {
                    dockerReq.roleID = it.roleID
                    dockerReq.selectEmpId = it.empId
                    loadDockerManagerInfo()
                } else {
                    if (it.empId.isEmpty()) {
                        storeReq.roleID = this@apply.getLeftSelected()?.roleID
                        storeReq.selectEmpId = this@apply.getLeftSelected()?.empId
                    } else {
                        storeReq.roleID = it.roleID
                        storeReq.selectEmpId = it.empId
                    }
                    setRightList(listOf())
                    binding.tabLayout.setTabTitle(getSelectedSummary("渠道人员"))
                    popWindow.dismiss()
                    binding.includedBar.refreshLayout.autoRefresh()
                }
            }
            // The end column never drills further. The blank row falls back to the middle column's
            // selection, so in the example where both are blank the filter becomes null.
            setEndItemListener {
                popWindow.dismiss()
                if (it.empId.isNotEmpty()) {
                    storeReq.roleID = it.roleID
                    storeReq.selectEmpId = it.empId
                } else {
                    storeReq.roleID = this@apply.getMiddleSelected()?.roleID
                    storeReq.selectEmpId = this@apply.getMiddleSelected()?.empId
                }
                binding.tabLayout.setTabTitle(getSelectedSummary("渠道人员"))
                binding.includedBar.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Picking "不限" restores the default tab title from resources; any other entry shows its own
     * text as the title, and its value is sent as contractStatus.
     */
    private val contractView: TabSingleListView by lazy {
        TabSingleListView(this) {
            popWindow.dismiss()
            binding.tabLayout.setTabTitle(
                if (it.query.text == "不限") resources.getString(
                    StringIds.contractTabTitle
                ) else it.query.text
            )
            storeReq.contractStatus = it.query.value
            binding.includedBar.refreshLayout.autoRefresh()
        }
    }

    /**
     * signStatus is parsed as an integer, so a non-numeric value such as the "不限" entry's becomes
     * null.
     */
    private val signView: TabSingleListView by lazy {
        TabSingleListView(this) {
            popWindow.dismiss()
            binding.tabLayout.setTabTitle(
                if (it.query.text == "不限") "新签/补签" else it.query.text
            )
            storeReq.signStatus = it.query.value.toIntOrNull()
            binding.includedBar.refreshLayout.autoRefresh()
        }
    }

    /**
     * Copies each panel value by key into storeReq; a missing key sets that field to null, and the
     * two integer fields become null for non-numeric text.
     */
    private val moreFiltersView: MoreFiltersView by lazy {
        MoreFiltersView(this) {
            popWindow.dismiss()
            storeReq.mainEstType = it["MainEstType"]
            storeReq.intentionLevel = it["IntentionLevel"]
            storeReq.abilityLevel = it["AbilityLevel"]
            storeReq.hasEntity = it["HasEntity"]
            storeReq.frameworkInfo = it["FrameworkInfo"]
            storeReq.managementInfo = it["ManagementInfo"]
            try {
                storeReq.hasPlaceFileRecord = it["HasPlaceFileRecord"]?.toIntOrNull()
                storeReq.blackListStatus = it["BlackListStatus"]?.toIntOrNull()
            } catch (e: Exception) {
                storeReq.hasPlaceFileRecord = null
                storeReq.blackListStatus = null
            }
            storeReq.oldCyrotor = it["OldCyrotor"]
            binding.includedBar.refreshLayout.autoRefresh()
        }
    }

    private val popWindow by lazy {
        MenuPopWindow(baseContext)
    }

    /**
     * The add menu offers company and store creation. Only the store screen is opened for a
     * result, so a store saved there can trigger a refresh through registerForActivityResult.
     */
    private val optionSheet: OptionSheet by lazy {
        OptionSheet(this) { item, _ ->
            if (item is String) {
                when (item) {
                    "添加公司" -> ActivityNavigator.navigate(
                        this, UpdateCompanyActivity::class.java, "UPDATE_TYPE" to 0
                    )
                    "添加门店" -> launcherResult.launch(
                        Intent(this, StoreActivity::class.java).apply {
                            putExtra("UPDATE_TYPE", 0)
                        }
                    )
                }
            }
        }.apply {
            setStringConfigs(listOf("添加公司", "添加门店"))
        }
    }

    private val deptViewModel: DeptViewModel by viewModels()

    private val searchMenuRepository: SearchMenuRepository by viewModels()

    private val globalViewModel: GlobalViewModel by viewModels()

    /**
     * Each call collects a new staff query for the current dockerReq and, on non-null data,
     * prepends an empty DockerData as the blank row. The column it fills depends on
     * dockerReq.roleID: 41 goes to the right, 43 to the middle, and 42, 300 or 305 to the left.
     * Any other role goes to the right, so the startup fallback role 100 fills the right column.
     */
    private fun loadDockerManagerInfo() {
        lifecycleScope.launch {
            globalViewModel.fetchChannelDockers(dockerReq).collect {
                resultProcessing(it, { items: List<DockerData>? ->
                    if (items != null) {
                        val newItems = items.toMutableList()
                        newItems.apply {
                            this.add(
                                0,
                                DockerData()
                            )
                        }
                        when (dockerReq.roleID) {
                            41 -> {
                                dockerView.setRightList(newItems)
                            }

                            43 -> {
                                dockerView.setMiddleList(newItems)
                            }

                            42, 300, 305 -> {
                                dockerView.setLeftList(newItems)
                            }

                            else -> {
                                dockerView.setRightList(newItems)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Requests the four search configs in one call. The two status types set up their tab popups,
     * while the two follow-up types only store chip options, which are turned into chips when a
     * follow-up tab is selected.
     */
    private fun loadSearchMenus() {
        searchMenuRepository.loadSearchConfigs(
            listOf(
                "ContractStatus",
                "AlreadyMiveNoType",
                "NoMiveNoType",
                "SignStatus"
            )
        ) {
            it.forEach { searchData ->
                when (searchData.type) {

                    "ContractStatus" -> {
                        contractView.apply {
                            initView()
                            setMenus(searchData.changeToMenuContentList())
                        }
                    }

                    "SignStatus" -> {
                        signView.apply {
                            initView()
                            setMenus(searchData.changeToMenuContentList())
                        }
                    }

                    "AlreadyMiveNoType" -> {
                        followConfigs = searchData.changeToAncillaryConfig()
                    }

                    "NoMiveNoType" -> {
                        noFollowConfigs = searchData.changeToAncillaryConfig()
                    }
                }
            }
        }
    }

    /**
     * Only a 200 code fills the more-filters panel; the options shown depend on isSearchStore, and
     * any other code is passed to setAuthorizationCode.
     */
    private fun loadAncillaryContentConfig() {
        globalViewModel.fetchAncillaryConfig().onEach {
            when (it.rtnCode) {
                200 -> {
                    it.content?.also { content ->
                        moreFiltersView.apply {
                            bindView(baseContext)
                            setFilters(content.ancillaryData(isSearchStore))
                        }
                    }
                }

                else -> setAuthorizationCode(it.rtnCode, it.rtnMsg)
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Used for both refresh and load-more. The page index moves forward before the request and is
     * rolled back if the request fails. For example, at page 2 a load-more asks for page 3; if
     * that throws or returns a non-200 code, pageIndex goes back to 2, so the next load-more asks
     * for page 3 again. A refresh always starts at page 1 and is not rolled back.
     */
    private fun loadStore(isRefreshing: Boolean) {
        deptViewModel.run {
            // An empty search box sends null instead of an empty string.
            val searchString = binding.searchInput.text.run {
                if (isNullOrEmpty()) null else toString()
            }
            val previousPageIndex = storeReq.pageIndex
            storeReq.pageIndex = if (isRefreshing) 1 else
                (storeReq.pageIndex + 1)
            storeReq.companyOrStoreNameStr = searchString
            // A StoreType extra overrides the type, flagBelong and flagType on every load.
            if (!storeType.isNullOrEmpty()) {
                storeReq.storeType = storeType
                storeReq.flagBelong = 2
                storeReq.flagType = null
            }
            // Rebuilt on every load from the selectValue flags, so two checked chips give a
            // two-element list. An entry with a null value contributes an empty string, and a null
            // config list leaves the field null.
            storeReq.monthFollow = followConfigs?.filter { it.selectValue == true }?.map {
                it.value ?: ""
            }
            storeReq.monthNoFollow =
                noFollowConfigs?.filter { it.selectValue == true }?.map {
                    it.value ?: ""
                }
            // onCompletion runs after success or failure, so the loading dialog and the refresh or
            // load-more spinner are always finished.
            fetchStoreManages(storeReq).onStart {
                loadingDialog()
            }.onCompletion { cause ->
                dismissLoading()
                if (cause != null && !isRefreshing) storeReq.pageIndex = previousPageIndex
                // The layout's current state tells which gesture started this load, so only the
                // matching finish call is made.
                when (binding.includedBar.refreshLayout.state) {
                    RefreshState.Refreshing -> {
                        binding.includedBar.refreshLayout.finishRefresh()
                        val recyclerView = binding.includedBar.recyclerView
                        // 刷新完成后回到列表顶部
                        recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 100L)
                    }

                    RefreshState.Loading -> {
                        binding.includedBar.refreshLayout.finishLoadMore()
                    }

                    else -> {}
                }
            }.onEach { response ->
                when (response.rtnCode) {
                    // Content is wrapped as StoreItemCell in normal mode and StoreCell in picker
                    // mode, which decides how clickCallBack handles a tap. The page number
                    // reported by the server then replaces the local one.
                    200 -> {
                        response.content?.apply {
                            val items =
                                map { if (!isSearchStore) StoreItemCell(it) else StoreCell(it) }
                            agentAdapter.setPageData(storeReq.pageIndex, items)
                        }
                        response.page?.also {
                            storeReq.pageIndex = it.pageIndex
                        }
                    }

                    else -> {
                        if (!isRefreshing) storeReq.pageIndex = previousPageIndex
                        setAuthorizationCode(response.rtnCode, response.rtnMsg)
                    }
                }
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * Observers are registered before initView starts the first loads, so the earliest results
     * already have a listener.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle("外部门店管理")
        initLiveData()
        initView()
    }

    private fun initLiveData() {
        // A successful cooperation-status update reloads the list and shows a toast; an error
        // shows the exception message when there is one.
        deptViewModel.companyManageResult.observe(this,
            object : ResponseObserver<Boolean>() {
                override fun onError(apiException: ApiException) {
                    apiException.message?.let { this@SearchStoreActivity.showToastText(it) }
                }

                override fun onContent(content: Boolean) {
                    binding.includedBar.refreshLayout.autoRefresh()
                    this@SearchStoreActivity.showToastText("合作状态更新成功")
                }
            }
        )

        // Waits for the CompanyAnalyseUrl entry requested in initView and then makes the tip text
        // open that page. Until the entry arrives the tip has no click action, and a null value
        // opens an empty URL.
        globalViewModel.run {
            lifecycleScope.launch {
                configs.asFlow().collect {
                    resultProcessing(it, { data ->
                        if (data != null) {
                            val list = data.firstOrNull { it.name == "CompanyAnalyseUrl" }
                            list?.also { data ->
                                binding.textTip.setOnClickListener {
                                    WebActivity.start(
                                        this@SearchStoreActivity,
                                        data.value ?: ""
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        binding.apply {
            fab.apply {
                setOnClickListener {
                    ActivityNavigator.navigate(this@SearchStoreActivity, StoreMapActivity::class.java)
                }
                // In picker mode the map button, tip, add button and follow-up link are all
                // hidden.
                visibility = if (!isSearchStore) View.VISIBLE else View.GONE
            }
            textTip.apply {
                visibility = if (!isSearchStore) View.VISIBLE else View.GONE
            }
            imageAdd.apply {
                setOnClickListener {
                    optionSheet.show()
                }
                // 是否显示 添加按钮
                val isAddCompany = getPref(this@SearchStoreActivity, "IsAddCompany", false)
                // The add button also needs the IsAddCompany preference to be true, which it is
                // not by default.
                visibility = if (!isSearchStore && isAddCompany) View.VISIBLE else View.GONE
            }
            lookFollowUp.apply {
                visibility = if (!isSearchStore) View.VISIBLE else View.GONE
            }
            subtitleText.setOnClickListener {
                showSearchDialog()
            }
            lookFollowUp.setOnClickListener {
                ActivityNavigator.navigate(this@SearchStoreActivity, InstitutionalFollowActivity::class.java)
            }
            // Unchecking sets null instead of false, then reloads.
            checkBox.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    storeReq.IsOwnDockerStore = true
                } else {
                    storeReq.IsOwnDockerStore = null
                }
                binding.includedBar.refreshLayout.autoRefresh()
            }
            // Tabs are added unselected, so no chips appear until the user taps one.
            listOf("当月未跟进", "当月已跟进").forEach {
                val view = layoutInflater.inflate(LayoutIds.followTabItem, null)
                firstTabLayout.newTab().apply {
                    view.findViewById<AppCompatTextView>(ViewIds.tabText).apply {
                        textSize = 11f
                        text = it
                    }
                    customView = view
                }.also { firstTabLayout.addTab(it, false) }
            }
            binding.firstTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    chipGroup.visibility = View.VISIBLE
                    // Tab 0 shows the not-followed options and tab 1 the followed ones. If that
                    // config list has not arrived yet, the old chips stay and are only made
                    // visible.
                    when (firstTabLayout.selectedTabPosition) {
                        0 -> {
                            noFollowConfigs?.also {
                                binding.chipGroup.removeAllViews()
                                for (config in it) {
                                    binding.chipGroup.addView(createChip(config))
                                }
                                storeReq.monthFollow = null
                            }
                        }

                        1 -> {
                            followConfigs?.also {
                                binding.chipGroup.removeAllViews()
                                for (config in it) {
                                    binding.chipGroup.addView(createChip(config))
                                }
                                storeReq.monthNoFollow = null
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                // Tapping the selected tab again toggles the chip row, and the tab view's selected
                // state follows the new visibility.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.view?.isSelected = chipGroup.visibility != View.VISIBLE
                    chipGroup.visibility = if (chipGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            })
            // These four titles are added in the same order as the four views passed to
            // popWindow.setup below, so reordering one list requires reordering the other.
            listOf(resources.getString(StringIds.dockerTabTitle), "合同有效状态", "新签/补签", "更多")
                .forEach {
                    val view = layoutInflater.inflate(LayoutIds.filterTabItem, null)
                    tabLayout.newTab().apply {
                        view.findViewById<AppCompatTextView>(ViewIds.tabText).text = it
                        customView = view
                    }.also { tabLayout.addTab(it, false) }
                }
            popWindow.setup(
                tabLayout, listOf(
                    dockerView, contractView, signView, moreFiltersView
                )
            )
            includedBar.recyclerView.adapter = agentAdapter
            includedBar.refreshLayout.apply {
                // Refresh reloads from page 1; load-more asks for the next page.
                setOnRefreshListener { loadStore(true) }
                setOnLoadMoreListener { loadStore(false) }
            }
            // The search action reloads and returns false, so the editor's default handling still
            // runs; every other action returns true and is consumed.
            searchInput.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.includedBar.refreshLayout.autoRefresh()
                    false
                } else {
                    true
                }
            }
            // The first autoRefresh may run before the menus and chip configs arrive, in which
            // case the follow-up filters go out as null.
            loadDockerManagerInfo()
            globalViewModel.getConfigManager("CompanyAnalyseUrl")
            loadSearchMenus()
            loadAncillaryContentConfig()
            binding.includedBar.refreshLayout.autoRefresh()
        }
    }

    /**
     * Keeps the "不限" chip exclusive. Checking it clears the group and rechecks only it; checking
     * any other chip while "不限" is marked selected clears its flag and leaves just the new chip
     * checked. The other tab's options are all deselected first, so only the visible tab's choices
     * are sent.
     */
    private fun updateChipSelection(config: AncillaryConfig, isChecked: Boolean, chipId: Int) {
        val currentConfigs: List<AncillaryConfig>?
        val otherConfigs: List<AncillaryConfig>?
        when (binding.firstTabLayout.selectedTabPosition) {
            0 -> {
                storeReq.monthFollow = null
                currentConfigs = noFollowConfigs
                otherConfigs = followConfigs
            }

            1 -> {
                storeReq.monthNoFollow = null
                currentConfigs = followConfigs
                otherConfigs = noFollowConfigs
            }

            else -> {
                currentConfigs = null
                otherConfigs = null
            }
        }
        otherConfigs?.forEach { it.selectValue = false }
        // 如果当前选中的是“不限”
        if (config.name == "不限" && isChecked) {
            binding.chipGroup.clearCheck()
            binding.chipGroup.check(chipId)
        }
        // 选中了其他 Chip
        else if (isChecked) {
            // 检查当前选中的项中是否有“不限”
            val existingNoLimitConfig =
                currentConfigs?.firstOrNull { it.name == "不限" && it.selectValue == true }
            // 如果当前选中的项中有“不限”，则取消它的选中
            if (existingNoLimitConfig != null) {
                binding.chipGroup.clearCheck()
                existingNoLimitConfig.selectValue = false
                binding.chipGroup.check(chipId)
            }
        }
    }

    /**
     * A generated id lets the group's check(id) target this chip, and the listener records the new
     * state in the config before updateChipSelection reads it.
     */
    private fun createChip(checkedConfig: AncillaryConfig): Chip {
        return Chip(binding.root.context).apply {
            text = checkedConfig.name
            setTextColor(Color.parseColor("#666666"))
            setTextAppearance(ThemeRes.chipText)
            setChipBackgroundColorResource(android.R.color.transparent)
            setChipStrokeColorResource(android.R.color.transparent)
            setRippleColorResource(android.R.color.transparent)
            id = View.generateViewId()
            iconStartPadding = 0f
            iconEndPadding = 0f
            isCheckable = true
            isChecked = checkedConfig.selectValue == true
            isChipIconVisible = true
            chipIconSize = DensityConverter(context).dpToPx(12f)
            chipIcon =
                ContextCompat.getDrawable(binding.root.context, DrawableIds.chipIcon)
            isCheckedIconVisible = true
            checkedIcon =
                ContextCompat.getDrawable(binding.root.context, DrawableIds.chipCheckedIcon)
            setOnCheckedChangeListener { _, isChecked ->
                checkedConfig.selectValue = isChecked
                updateChipSelection(checkedConfig, isChecked, id)
                binding.includedBar.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * viewType is the id of the tapped view within the row.
     */
    private fun clickCallBack(position: Int, viewType: Int) {
        when (val bean = agentAdapter.items[position]) {
            is StoreCell -> {
                val intent = Intent()
                intent.putExtra("DEPT_ID", bean.data.deptId)
                intent.putExtra("DeptName", bean.data.storeName)
                intent.putExtra("Dept_Address", bean.data.address)
                setResult(101, intent)
                finish()
            }
            is StoreItemCell -> {
                val store = bean.data
                when (viewType) {
                    // Tapping the code copies it, tapping the company name opens the parent
                    // company's detail, and any other tap opens the store's detail.
                    ViewIds.hrocCode -> copyToClipboard(this, store.hroc_Code)
                    ViewIds.companyName -> {
                        JumpActivity.start(
                            this, bundleOf(
                                "ACTIVITY_TITLE" to Keys.CompanyDetail.value,
                                "DEPT_ID" to store.ParentDeptId
                            )
                        )
                    }
                    else -> {
                        JumpActivity.start(
                            this, bundleOf(
                                "ACTIVITY_TITLE" to Keys.StoreDetail.value,
                                "DEPT_ID" to store.deptId,
                                "DeptPath" to store.DeptPath
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A RESULT_OK result reloads the list; any other result code leaves it as it is.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            binding.includedBar.refreshLayout.autoRefresh()
        }
    }

    /**
     * The click-time variables are locals, so each opening starts them at 0 and the first click
     * always passes. A second click within 500 ms is ignored: a click 300 ms later does nothing,
     * one 600 ms later goes through.
     */
    private fun showSearchDialog() {
        val binding = dialogBinding
        // 500ms 内的重复点击忽略
        var lastCancelClickTime = 0L
        binding.btnCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastCancelClickTime > 500L) {
                lastCancelClickTime = currentTimeMillis
                searchDialog.dismiss()
            }
        }
        var lastSearchClickTime = 0L
        binding.btnSearch.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastSearchClickTime > 500L) {
                lastSearchClickTime = currentTimeMillis
                // Both values are stored even when empty and are kept in storeReq for later loads
                // until the dialog is submitted again.
                storeReq.hroc_Code = binding.firstInput.text?.toString()
                storeReq.empNameMobile = binding.secondInput.text?.toString()
                searchDialog.dismiss()
                this@SearchStoreActivity.binding.includedBar.refreshLayout.autoRefresh()
            }
        }
        searchDialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.searchStore, menu)
        val threeStoreMgr =
            menu.findItem(ViewIds.threeStoreManage)
        threeStoreMgr?.title = "三级门店管理"
        // The three-level store entry shows only outside picker mode, and only if the
        // SanJiStoreManageButton preference is true.
        threeStoreMgr?.isVisible = (!isSearchStore) && getPref(
            this@SearchStoreActivity, "SanJiStoreManageButton", false
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == ViewIds.threeStoreManage) {
            ActivityNavigator.navigate(this, ThreeStoreActivity::class.java)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun genericViewBinding(): FilterPanelBinding = FilterPanelBinding.inflate(layoutInflater)

    companion object {
        const val SEARCH_VALUE = 1
    }
}

// The filter bar, the map and add buttons and the two links, under the names this screen reads.
private val FilterPanelBinding.tabLayout get() = secondTabLayout
private val FilterPanelBinding.fab get() = firstImage
private val FilterPanelBinding.imageAdd get() = secondImage
/**
 * textTip opens the CompanyAnalyseUrl page, and lookFollowUp opens InstitutionalFollowActivity.
 */
private val FilterPanelBinding.textTip get() = titleText
private val FilterPanelBinding.lookFollowUp get() = footerText

// The search dialog's buttons.
private val TwoButtonFormBinding.btnCancel get() = firstButton
private val TwoButtonFormBinding.btnSearch get() = secondButton
