/*
 * Shows a paged list of institutional follow-up records, filtered by three drop-down menus: store
 * type, a follow time range and a three-level docking staff picker. Each menu stores its choice in
 * activity state (menuTabs data, followTimeStart/End, or channelDockerReq and filterParams) and
 * then calls autoRefresh. The refresh or load-more callback then calls loadData, which rebuilds
 * filterParams and asks followViewModel for a page. Results arrive through the miveNoList
 * observer, which uses pageIndex to place the page and steps it back on error.
 * getDockerManagerInfo fills whichever picker level channelDockerReq.roleID selects, and the drop
 * menus are attached only after the StoreType search config reply.
 */
package com.jalratix.fangyouquan.main.ui.institutional_follow

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import adapter.AgentAdapter
import adapter.CellSupport
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.jalratix.fangyouquan.main.data.request.ChannelDockerReq
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.MiveNoData
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.company.agent.EntryFollowActivity
import com.jalratix.fangyouquan.main.ui.company.agent.StoreEntryFollowActivity
import com.jalratix.fangyouquan.main.ui.tabPopWindow.TabThreeDockerView
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuSelectorTimeView
import com.jalratix.fangyouquan.main.widget.dropmenu.SingleMenu
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.DropMenuListBinding2
import app.nav.DensityConverter
import app.dropmenu.MenuTabData
import app.dropmenu.OnMenuSelectedListener
import app.dropmenu.QueryListener
import app.dropmenu.applyKeyedQueries
import followmodel.MiveNoViewModel
import app.fyq.ApiException
import app.fyq.FyqApplication
import app.fyq.getEmployeeId
import kotlinx.coroutines.launch
import app.update.setOnSingleClickListener as setClickDebounced
import app.activity.ktx.setupActionBar
import app.base.ItemSelectListener
import app.activity.ktx.launchActivity as startActivity
import net.evtator.ResponseObserver
import app.coupon.dialog.finishPage
import res.R
import miveno.MiveNoCell
import app.ui.ext.showToastText
import app.viewmodel.GlobalViewModel
import app.viewmodel.SearchMenuRepository

class InstitutionalFollowActivity : BaseVBActivity<DropMenuListBinding2>() {

    /**
     * Label passed to getSelectedSummary whenever the third tab's title is rebuilt after a staff
     * pick; it is the same string resource as that tab's initial title.
     */
    val channelStaffQuery by lazy { resources.getString(R.string.channel_docking_people) }

    private val followViewModel: MiveNoViewModel by viewModels()
    private val channelViewModel: GlobalViewModel by viewModels()
    private val menuViewModel: SearchMenuRepository by viewModels()
    /**
     * Query map sent to fetchMiveNoList. fillQueryParams writes RoleID, SelectEmpId and
     * IsSelectOwnFollow, and those keys stay across reloads until the left picker level removes
     * them; loadData rewrites the paging, time and StoreType keys on every call.
     */
    private val filterParams by lazy { HashMap<String, String?>() }
    /**
     * Checks the application's tag ids in the fixed order 42, 43, 41 and falls back to 100, so a
     * user holding both 43 and 41 gets 43; lazy, so it is computed once.
     */
    val roleId: Int by lazy {
        when {
            FyqApplication.tagIds.contains(42) -> 42
            FyqApplication.tagIds.contains(43) -> 43
            FyqApplication.tagIds.contains(41) -> 41
            else -> 100
        }
    }
    /**
     * One request object reused by every getDockerManagerInfo call; picker listeners change its
     * fields in place, and its roleID later decides which picker level the reply fills.
     */
    val channelDockerReq: ChannelDockerReq by lazy { ChannelDockerReq().apply { roleID = roleId; selectEmpId = getEmployeeId() } }
    /**
     * 1-based page last requested; loadData sets or increments it before the call, and onError
     * steps it back.
     */
    var pageIndex: Int = 1
    /**
     * Empty means no bound; loadData sends FollowTimeStart and FollowTimeEnd only when they are
     * non-empty.
     */
    var followTimeStart: String = ""
    var followTimeEnd: String = ""

    /**
     * Cell clicks reach recyclerClick with the adapter position and the clicked view id.
     */
    private val recyclerAdapter by lazy {
        val support = CellSupport()
        support.setOnItemClick(this::recyclerClick)
        AgentAdapter(support)
    }
    /**
     * The choice is applied to the selected tab under the StoreType key, and loadData reads it
     * back from menuTabs.getFilterHashMap(), so the refresh started here picks it up.
     */
    private val storeTypeMenu by lazy { SingleMenu(this).apply { setMenuCallback(object : QueryListener {
        override fun onQueriesSelected(result: List<MenuQuery>) {
            binding.menuTabs.apply {
                selectedTabData?.applyKeyedQueries(result, "部门类型", "StoreType")
                release()
            }
            binding.smartRefreshLayout.autoRefresh()
        }
    }) } }
    /**
     * Kept in activity fields, not in filterParams, because loadData removes the time keys and
     * re-adds them on every call.
     */
    private val timeMenuView: MenuSelectorTimeView by lazy { MenuSelectorTimeView(this).apply {
        setRestAndSureBack(object : OnMenuSelectedListener{
            override fun onMenuSelected(starTime: String, endTime: String) {
                followTimeStart = starTime
                followTimeEnd = endTime
                binding.smartRefreshLayout.autoRefresh()
            }
        })
    } }
    /**
     * Three-level staff picker. A row with a non-empty empId and isHaveNext == 1 has a further
     * level, so its role, employee and own-follow flag go into channelDockerReq and
     * getDockerManagerInfo loads the next level. Any other row is a final pick, which refreshes
     * the list, calls showMenu(2) and sets the tab title from the picker summary.
     */
    private val tabDockerView: TabThreeDockerView by lazy {
        TabThreeDockerView(this).apply dockerView@{
            // From the left level, drilling in only loads the next list and neither fills
            // filterParams nor refreshes. A final pick here resets the request to the user's own
            // role and employee id, removes the staff keys from filterParams and clears both
            // deeper levels.
            setStartItemListener {
                if (it.empId.isNotEmpty() && it.isHaveNext == 1) {
                    channelDockerReq.roleID = it.roleID
                    channelDockerReq.selectEmpId = it.empId
                    channelDockerReq.isSelectOwnFollow = it.isSelectOwnFollow
                    getDockerManagerInfo()
                } else {
                    channelDockerReq.roleID = roleId
                    channelDockerReq.selectEmpId = getEmployeeId()
                    filterParams.remove("RoleID")
                    filterParams.remove("SelectEmpId")
                    filterParams.remove("IsSelectOwnFollow")
                    setMiddleList(emptyList())
                    setRightList(emptyList())
                    binding.smartRefreshLayout.autoRefresh()
                    binding.dropMenu.showMenu(2)
                    binding.menuTabs.apply {
                        selectedTabData?.title = this@dockerView.getSelectedSummary(channelStaffQuery)
                        release()
                    }
                }
            }
            // From the middle level, drilling in both filters the list by that person and loads
            // the right level. For a final pick, a row with an empty empId uses the left level's
            // selection instead, so the list is filtered by the person above.
            setMiddleItemListener {
                if (it.empId.isNotEmpty() && it.isHaveNext == 1) {
                    channelDockerReq.roleID = it.roleID
                    channelDockerReq.selectEmpId = it.empId
                    channelDockerReq.isSelectOwnFollow = it.isSelectOwnFollow
                    fillQueryParams()
                    binding.smartRefreshLayout.autoRefresh()
                    getDockerManagerInfo()
                } else {
                    if (it.empId.isEmpty()) {
                        channelDockerReq.roleID = getLeftSelected()?.roleID
                        channelDockerReq.selectEmpId = getLeftSelected()?.empId
                        channelDockerReq.isSelectOwnFollow = getLeftSelected()?.isSelectOwnFollow
                    } else {
                        channelDockerReq.roleID = it.roleID
                        channelDockerReq.selectEmpId = it.empId
                        channelDockerReq.isSelectOwnFollow = it.isSelectOwnFollow
                    }
                    fillQueryParams()
                    setRightList(emptyList())
                    binding.smartRefreshLayout.autoRefresh()
                    binding.dropMenu.showMenu(2)
                    binding.menuTabs.apply {
                        selectedTabData?.title = this@dockerView.getSelectedSummary(channelStaffQuery)
                        release()
                    }
                }
            }
            // The right level is the last one, so every pick is final; a row with an empty empId
            // falls back to the middle level's selection.
            setEndItemListener {
                if (it.empId.isEmpty()) {
                    channelDockerReq.roleID = getMiddleSelected()?.roleID
                    channelDockerReq.selectEmpId = getMiddleSelected()?.empId
                    channelDockerReq.isSelectOwnFollow = getMiddleSelected()?.isSelectOwnFollow
                } else {
                    channelDockerReq.roleID = it.roleID
                    channelDockerReq.selectEmpId = it.empId
                    channelDockerReq.isSelectOwnFollow = it.isSelectOwnFollow
                }
                fillQueryParams()
                binding.smartRefreshLayout.autoRefresh()
                binding.dropMenu.showMenu(2)
                binding.menuTabs.apply {
                    selectedTabData?.title = this@dockerView.getSelectedSummary(channelStaffQuery)
                    release()
                }
            }
        }
    }

    /**
     * Collects the docker list for the current channelDockerReq, prepends a default DockerData row
     * to a mutable copy and routes it by roleID: 43 to the middle level, 42 to the left, anything
     * else to the right. Example: a user whose roleId is 42 gets the left level filled on the
     * first call. A null result leaves the picker unchanged.
     */
    fun getDockerManagerInfo() {
        lifecycleScope.launch {
            channelViewModel.fetchChannelDockers(channelDockerReq).collect {
                resultProcessing(it, { result-> result?.toMutableList()?.also {list-> list.add(0, DockerData())
                // 按当前角色把对接人列表放入对应的层级
                when(channelDockerReq.roleID) {
                    43 -> tabDockerView.setMiddleList(list)
                    42 -> tabDockerView.setLeftList(list)
                    else -> tabDockerView.setRightList(list)
                } } })
            }
        }
    }

    /**
     * A null roleID is stored as a null value, and a null own-follow flag is sent as "false".
     */
    fun fillQueryParams() {
        filterParams["RoleID"] = channelDockerReq.roleID?.toString()
        filterParams["SelectEmpId"] = channelDockerReq.selectEmpId
        filterParams["IsSelectOwnFollow"] = (channelDockerReq.isSelectOwnFollow ?: false).toString()
    }

    private fun observeData() {
        followViewModel.miveNoList.observe(this, object : ResponseObserver<List<MiveNoData>>(exposeAuthCallback()) {
            override fun onPage(page: PageData) {
                binding.run { smartRefreshLayout.finishPage(page, recyclerView) }
            }

            // Scrolls to the top only for page 1, inside the adapter callback, after the new cells
            // are in place.
            override fun onContent(content: List<MiveNoData>) {
                dismissLoading()
                recyclerAdapter.setPageData(pageIndex , content.map { MiveNoCell(it) }) {
                    if (pageIndex == 1) binding.recyclerView.scrollToPosition(0)
                }
            }

            override fun onError(apiThrowable: ApiException) {
                dismissLoading()
                // Undoes the increment loadData made for a load-more, so the next load-more asks
                // for the same page again; a failed page 1 stays at 1.
                if (pageIndex > 1) pageIndex--
                apiThrowable.message?.let { showToastText(it) }
            }
        })

        // The three menus are attached only in this callback, at indices 0, 1 and 2, matching the
        // tab order in initTabMenu. A missing config gives an empty store type menu.
        menuViewModel.loadSearchConfigs(listOf("StoreType")) {
            storeTypeMenu.setItems(it.getOrNull(0)?.changeToMenuContentList() ?: emptyList())
            binding.dropMenu.apply {
                addMenuItem(0, storeTypeMenu)
                addMenuItem(1, timeMenuView)
                addMenuItem(2, tabDockerView)
            }
        }

        // Only the first config's value is used. When it is present, the summary header is shown
        // and its details link opens WebActivity with that value as WEB_URL; otherwise the
        // header's visibility is left as it was.
        channelViewModel.configs.observe(this, object: ResponseObserver<List<ConfigManagerData>>() {
            override fun onContent(content: List<ConfigManagerData>) {
                content.firstOrNull()?.value?.let {
                    binding.cellTop.fragment.visibility = View.VISIBLE
                    binding.cellTop.lookDetails.setClickDebounced {
                        startActivity(WebActivity::class.java, "WEB_URL" to it)
                    }
                }
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(it) }
            }
        })
    }

    private fun initTabMenu() {
        binding.apply {
            // A tab's position is passed straight to dropMenu.showMenu, so tab order must match
            // the menu indices added in observeData.
            menuTabs.setup(3, object : ItemSelectListener {
                override fun onItemSelected(view: View, position: Int) {
                    dropMenu.showMenu(position)
                }
            })
            menuTabs.setData(listOf(MenuTabData("部门类型", HashMap()), MenuTabData("跟进时间", HashMap()), MenuTabData(resources.getString(R.string.channel_docking_people), HashMap())))
        }
    }

    private fun initRefresh() {
        binding.apply {
            // 下拉刷新与加载更多
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Load-more asks for the next page, and refresh restarts at page 1; both go
                // through loadData.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData(true)
                }
            })
            recyclerView.adapter = recyclerAdapter
        }
    }

    fun recyclerClick(position: Int, viewId: Int) {
        when(viewId) {
            R.id.follow_detail -> {
                // Only MiveNoCell rows open the follow detail, keyed by their followId.
                val cellItem = recyclerAdapter.items[position]
                // Only MiveNoCell rows open the follow detail; other cell types ignore the
                // click.
                if(cellItem is MiveNoCell) {
                    startActivity(EntryFollowActivity::class.java, "FOLLOW_ID" to cellItem.data.followId)
                }
            }
        }
    }

    /**
     * Rebuilds the per-request keys and keeps the staff keys from fillQueryParams. Example: with
     * pageIndex 2, a load-more sends PageIndex 3 and PageSize 10, while a refresh sends PageIndex
     * 1. The time and StoreType keys are removed first so a cleared choice is not sent again.
     */
    private fun loadData(reset: Boolean = true) {
        loadingDialog()
        filterParams.run {
            remove("FollowTimeStart")
            remove("FollowTimeEnd")
            remove("StoreType")
            pageIndex = if (reset) 1 else pageIndex + 1
            put("PageSize", "10")
            put("PageIndex", pageIndex.toString())
            if (followTimeStart.isNotEmpty()) put("FollowTimeStart", followTimeStart)
            if (followTimeEnd.isNotEmpty()) put("FollowTimeEnd", followTimeEnd)
            binding.menuTabs.getFilterHashMap()["StoreType"]?.let { if (it.isNotEmpty()) put("StoreType", it) }
        }
        followViewModel.fetchMiveNoList(filterParams)
    }

    /**
     * Observers are registered first, then the tabs and refresh listener are set up, then the
     * first docker list is loaded with the user's own role and the summary URL config is fetched.
     * The record list itself is loaded by the autoRefresh in onResume.
     */
    override fun onViewBound(saveInstanceState: Bundle?) {
        setupActionBar("机构跟进")
        observeData()
        initTabMenu()
        initRefresh()
        getDockerManagerInfo()
        channelViewModel.fetchConfigs("FollowSummaryUrl")
    }

    override fun genericViewBinding() = DropMenuListBinding2.inflate(layoutInflater)

    /**
     * Adds a text action that opens StoreEntryFollowActivity, with 10 dp, converted to pixels, as
     * right padding.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_text_action, menu)

        val actionText = menu?.findItem(R.id.action_text)?.actionView as AppCompatTextView
        actionText.setTextColor(Color.parseColor("#333333"))
        val dp = DensityConverter(baseContext)
        actionText.setPadding(0, 0, dp.dpToPx(10f).toInt(), 0)
        actionText.text = resources.getString(R.string.store_entry_follow)
        actionText.setClickDebounced {
            startActivity(StoreEntryFollowActivity::class.java)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which gives the first load and reloads page 1 after returning from
        // another screen.
        binding.smartRefreshLayout.autoRefresh()
    }
}
