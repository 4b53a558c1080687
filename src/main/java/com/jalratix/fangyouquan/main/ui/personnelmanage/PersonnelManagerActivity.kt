/*
 * Shows a paged employee list from EmployeeApi.getBrokers, filtered by a tab row and, for some
 * users, by a store-name search. Tabs, search text and the refresh layout all change the one
 * shared `params` object, then call autoRefresh, which leads into request() and refills the
 * adapter. Row buttons go through ItemCallback to the audit or leave-status endpoints, and on
 * success the row is removed from the list. init() runs from onViewBound and must build the
 * callback and the adapter before any listener or request can reach them.
 */
package com.jalratix.fangyouquan.main.ui.personnelmanage

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.EmployeeApi
import app.ui.binding.DropMenuPageBinding
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.jalratix.fangyouquan.main.data.request.BrokerReq
import com.jalratix.fangyouquan.main.data.request.EmpStatusReq
import com.jalratix.fangyouquan.main.data.request.EmplolytStatusReq
import com.jalratix.fangyouquan.main.data.response.request
import com.jalratix.fangyouquan.main.ui.gallery.GalleryActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import report.ui.DividerDecoration
import app.report.ui.EmployeeItem
import app.report.ui.EmployeeListAdapter
import app.report.ui.EmployeeListItems.ItemCallback
import app.report.ui.EmployeeListItems.ListItem
import app.report.ui.EmployeeReportItem
import app.report.ui.QuitReportItem
import app.image.GlideStringImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.activity.ktx.hideSystemBars
import org.jetbrains.anko.startActivity as start
import app.fyq.ApiClient
import app.coupon.dialog.finishPage
import app.coupon.dialog.showActivityPageTip
import res.R
import app.ui.ext.showToastText
import app.prefs.getPref
import app.activity.ktx.setToolbarTitle
import app.viewmodel.SearchMenuRepository

class PersonnelManagerActivity : BaseVBActivity<DropMenuPageBinding>() {

    /**
     * Assigned in init(). removeItem, the two update methods and every listener read it, so none
     * of them may run before init().
     */
    private lateinit var mAdapter: EmployeeListAdapter
    private lateinit var mAdapterSupper: ItemCallback
    /**
     * Holds the MenuQuery of each tab, in the same order the tabs are added from the loaded search
     * config.
     */
    private val queries = ArrayList<MenuQuery>(3)
    val result = ArrayList<MenuContent>()

    /**
     * The single request object that every filter and paging step changes. It starts at
     * AuditStatus 2, the value the first tab label maps to, so the first load builds EmployeeItem
     * rows.
     */
    val params = BrokerReq(flagBelong = 2, AuditStatus = 2, StoreNameStr = null, IgnorePlatform = true)

    /**
     * Stores each text change in the activity's StoreNameStr. Submit therefore only hides the
     * system bars and reloads, because the text is already in params.
     */
    class SearchQueryListener(
        private val view: SearchView,
        private val activity: PersonnelManagerActivity
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            if (query != null) {
                view.hideSystemBars()
                activity.binding.layoutContent.smartRefreshLayout.autoRefresh()
            }
            // Returning true marks the event as handled, so SearchView does not run its default
            // submit action.
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            if (newText != null) {
                // Each keystroke starts a full reload. autoRefresh calls onRefresh, which resets
                // pageIndex to 1.
                activity.params.apply {
                    StoreNameStr = newText
                }
                activity.binding.layoutContent.smartRefreshLayout.autoRefresh()
            }
            return true
        }
    }

    /**
     * The bounds check drops positions that are no longer valid, for example when the list was
     * reset between a tap and its server reply. When the last row goes, the adapter shows its
     * loading state.
     */
    private fun removeItem(position:Int){
        if(position>=0&&position<mAdapter.items.size){
            mAdapter.items.removeAt(position)
            mAdapter.notifyItemRemoved(position)
            if(mAdapter.items.isEmpty()){
                mAdapter.showLoading()
            }
            showToastText("操作成功")
        }
    }

    /**
     * Sends audit result `status` for the row at `position`, using 1 for action 0 and 3 for action
     * 1. The call needs both empId and deptId; if either is null it returns without a request.
     */
    private fun updateEmployeesStatus(position:Int,status:Int){
        val emp = mAdapter.items.getOrNull(position) as ListItem?
        val data = emp?.employee
        if(data?.empId==null||data.deptId==null){
            return
        }
        val req = EmplolytStatusReq(empId = data.empId, deptId = data.deptId, authStatus = status)
        // `position` is captured now but used only after the reply, so removeItem's bounds check
        // is the only thing that guards it.
        this.lifecycleScope.launch {
            request {
                ApiClient.create(EmployeeApi::class.java).changeEmployeesStatus(
                    req
                )
            }.collect {
                resultProcessing(it, {
                    removeItem(position)
                })
            }
        }
    }


    /**
     * Sends the leave flag for the row's employee. A missing row or an empty empId ends the method
     * before any request.
     */
    private fun updateLeaveStatus(position:Int,status:Boolean){
        val emp = mAdapter.items.getOrNull(position) as ListItem?
        val data = emp?.employee ?:return
        if(data.empId.isEmpty()){
            return
        }
        this.lifecycleScope.launch {
            request {
                ApiClient.create(EmployeeApi::class.java).setLeaveStatus(
                    EmpStatusReq(empid = data.empId, isLeave = status)
                )
            }.collect {
                resultProcessing(it, {
                    removeItem(position)
                })
            }
        }
    }


    private fun init() {
        setToolbarTitle(R.string.personnel_manage_title)
        val repository = ViewModelProvider(this).get(SearchMenuRepository::class.java)
        // Tabs are added in the config callback. If the first config yields no menu, the list is
        // empty and no tabs appear.
        repository.loadSearchConfigs(listOf("UserAuditReadListStatus")) {
            val menu = ((it.firstOrNull()?.changeToMenuContentList()) ?: listOf())
            for (idx in menu){
                queries.add(idx.query)
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(idx.query.text))
            }
        }
        val imageLoader = GlideStringImageLoader(this@PersonnelManagerActivity)
        // Falls back to -1 when the preference is unset. onCreateOptionsMenu reads the same key to
        // decide whether to show search.
        val shopOwner = getPref(this@PersonnelManagerActivity, "shopOwner", -1)
        // action: -2 reload, 0/1 audit result, 2/3 leave status, 4 show attached images
        mAdapterSupper = ItemCallback(
            imageLoader,
            shopOwner
        ) { position, size, action ->
            when (action) {
                -2->{
                    mAdapter.reset()
                    binding.layoutContent.smartRefreshLayout.autoRefresh()
                }
                0 -> {
                    updateEmployeesStatus(position,1)
                }
                1 -> {
                    updateEmployeesStatus(position,3)
                }
                2 -> {
                    updateLeaveStatus(position,true)
                }
                3->{
                    updateLeaveStatus(position,false)
                }
                4 -> {
                    // For action 4, `size` is the gallery's start index. A null filePath becomes
                    // "" so the labels stay aligned index by index with otherImages.
                    val data = mAdapter.getEmployee(position)?.otherImages
                    if (data == null || data.isEmpty()) {
                        return@ItemCallback
                    }
                    val labels = ArrayList<String>(3)
                    for (i in data) {
                        labels.add(i.filePath ?: "")
                    }
                    this@PersonnelManagerActivity.start<GalleryActivity>(
                        "MEDIA_DATA" to labels, "POSITION" to size
                    )

                }
            }
        }
        // Built after mAdapterSupper because the adapter takes the callback in its constructor.
        mAdapter = EmployeeListAdapter(mAdapterSupper)
        binding.layoutContent.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            addItemDecoration(DividerDecoration(context))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null)
                    with(params) {
                        val tabText = tab.text
                        // The first label maps to 2, the second to 1 and any other text to 4.
                        // request() uses the same value to choose the row type.
                        AuditStatus = if (tabText == "待审核") {
                            2
                        } else if (tabText == "已注册") {
                            1
                        } else {
                            4
                        }
                        // Clears the old tab's rows so they do not mix with the new tab's items
                        // during the reload.
                        mAdapter.reset()
                        binding.layoutContent.smartRefreshLayout.autoRefresh()
                    }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        binding.layoutContent.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // This local increment is later replaced by the server's pageIndex in request()'s
                // paging callback.
                params.pageIndex = params.pageIndex + 1
                request()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                params.pageIndex = 1
                request()
            }

        })

        // Both flags default to false when unset.
        mAdapterSupper.setPermissions(
            getPref(this@PersonnelManagerActivity, "IsStoreOwnerAudit", false),
            getPref(this@PersonnelManagerActivity, "isExternalStore", false)
        )
        // Starts the first load with page 1 and the first tab's AuditStatus.
        binding.layoutContent.smartRefreshLayout.autoRefresh()
    }

    /**
     * On success, each item becomes a row chosen by AuditStatus: 1 gives QuitReportItem, 2 gives
     * EmployeeItem, 4 gives EmployeeReportItem, and any other value adds nothing. loadItems
     * replaces the list only on page 1. For example, page 3 with 5 items under status 4 appends 5
     * EmployeeReportItems.
     */
    private fun request() {
        this.lifecycleScope.launch {
            request {
                ApiClient.create(
                    EmployeeApi::class.java
                ).getBrokers(
                    params
                )
            }.collect { response ->
                resultProcessing(response, {
                    // An empty first page shows the adapter's loading state. An empty later page
                    // appends an empty list.
                    if (params.pageIndex == 1 && (it == null || it.isEmpty())) {
                        mAdapter.showLoading()
                    } else {
                        val lst = ArrayList<ListItem>()
                        it?.onEach { idx ->
                            when (params.AuditStatus) {
                                1 -> {
                                    lst.add(QuitReportItem(idx.empId, idx))
                                }
                                2 -> {
                                    lst.add(EmployeeItem(idx.empId, idx))
                                }
                                4 -> {
                                    lst.add(EmployeeReportItem(idx.empId, idx))
                                }
                                else -> {
                                }
                            }
                        }
                        mAdapter.loadItems(lst, params.pageIndex == 1)
                    }
                }, {
                    // finishPage ends the refresh or load-more animation. Copying the server's
                    // pageIndex keeps the next load-more in step with the server.
                    if (it != null) {
                        binding.layoutContent.smartRefreshLayout.finishPage(
                            it, binding.layoutContent.recyclerView
                        )
                        params.pageIndex = it.pageIndex
                        showActivityPageTip(it)
                    }
                })
            }
        }
    }

    override fun onViewBound(savedState: Bundle?) {
        init()
    }

    override fun genericViewBinding(): DropMenuPageBinding {
        return DropMenuPageBinding.inflate(layoutInflater)
    }


    /**
     * Sets "" instead of the initial null. Returning false lets SearchView run its default close
     * behaviour after the reload starts.
     */
    private fun clearStoreName():Boolean{
        params.apply {
            StoreNameStr=""
            binding.layoutContent.smartRefreshLayout.autoRefresh()
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val shopOwner = getPref(this@PersonnelManagerActivity, "shopOwner", -1)
        // Only a shopOwner value of 2 gets the search action. For any other value the menu has no
        // search, and StoreNameStr stays null.
        if (shopOwner == 2) {
            menuInflater.inflate(R.menu.menu_search, menu)
            val searchView = menu.findItem(R.id.action_search).actionView as SearchView
            searchView.queryHint = getString(
                R.string.search_store_hint
            )
            searchView.setOnCloseListener {
                clearStoreName()
            }
            searchView.setOnQueryTextListener(
                SearchQueryListener(
                    searchView,
                    this@PersonnelManagerActivity
                )
            )
        }
        return super.onCreateOptionsMenu(menu)
    }
}
