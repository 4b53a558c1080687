/*
 * Lets the user pick an agent from a searchable, paged list and returns the picked record to the
 * caller under "DEPT_INFO" with RESULT_OK. Refresh and load-more both go through requestAgentPage,
 * which changes the shared request's page index and name filter and submits it to agentViewModel.
 * The empCounts observer then passes the rows to the adapter and takes the page index reported
 * back in the page data. A menu item, shown only when a stored flag is positive, opens
 * AddAgentActivity, and a RESULT_OK return from it reloads the list.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import main.ui.cells.EmpCountItem
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.AgentReq
import com.jalratix.fangyouquan.main.data.response.EmpCountData
import com.jalratix.fangyouquan.main.data.response.PageData
import app.ui.binding.SearchBarBinding
import app.coupon.dialog.finishPage
import net.evtator.ResponseObserver
import app.fyq.ApiException
import recycler.AgentAdapter
import recycler.CellSupport
import app.res.MenuRes
import app.res.ViewIds
import app.ui.ext.showToastText
import app.prefs.getPref
import app.activity.ktx.initTitle
import app.viewmodel.EmployeeDataLoader
import app.viewmodel.GlobalViewModel

/**
 * 经纪人选取页面
 */
class SelectAgentActivity : BaseVBActivity<SearchBarBinding>() {

    /**
     * Built lazily, so the click callback exists before the RecyclerView first uses the adapter;
     * the callback's position indexes adapter.cells.
     */
    private val adapter: AgentAdapter by lazy {
        CellSupport().apply {
            setOnItemClick { position ->
                adapterClick(position)
            }
        }.run(::AgentAdapter)
    }

    private val request by lazy {
        AgentReq().apply { QueryType = 1 }
    }

    private val agentViewModel: GlobalViewModel by viewModels()
    private val employeeViewModel: EmployeeDataLoader by viewModels()

    private fun adapterClick(position: Int) {
        val item = adapter.cells[position]
        // Only EmpCountItem cells carry agent data; any other cell shows a failure toast and keeps
        // the page open.
        if (item is EmpCountItem) {
            val data = item.data
            val intent = Intent().apply {
                putExtra("DEPT_INFO", data)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            showToastText("选取失败！")
        }
    }

    private fun requestAgentPage(isRefresh: Boolean) {
        // A refresh restarts at page 1, while load-more goes one page past the current index, for
        // example from 3 to 4.
        request.PageIndex = if (isRefresh) 1 else request.PageIndex + 1
        // Empty or null text sends a null name filter rather than an empty string.
        request.EmpNameStr = if (binding.searchInput.text.isNullOrEmpty()) {
            null
        } else {
            binding.searchInput.text.toString()
        }
        agentViewModel.submitAgent(request)
    }

    private fun observeAgentPages() {
        agentViewModel.empCounts.observe(this, object : ResponseObserver<List<EmpCountData>>() {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(it) }
            }

            override fun onContent(content: List<EmpCountData>) {
                // Rows are handed over together with the page index they were requested for.
                adapter.updateData(request.PageIndex, content.map(::EmpCountItem))
            }

            override fun onPage(page: PageData) {
                // The index from the response replaces the one set in requestAgentPage, so the
                // next load-more counts from it.
                request.PageIndex = page.pageIndex
                binding.searchInclude.run {
                    finishPage(smartRefreshLayout, page, recyclerView)
                }
            }
        })
    }

    /**
     * Registered as a property initializer, so registration takes place while the activity is
     * being constructed.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            binding.searchInclude.smartRefreshLayout.autoRefresh()
        }
    }

    private fun initViews() {
        binding.searchInclude.recyclerView.adapter = adapter
        // The search key starts a refresh rather than calling requestAgentPage directly, so the
        // search restarts at page 1 with the current text; other editor actions return false and
        // are not consumed.
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.searchInclude.smartRefreshLayout.autoRefresh()
                true
            } else false
        }
        binding.searchInclude.smartRefreshLayout.run {
            setOnRefreshListener { requestAgentPage(true) }
            setOnLoadMoreListener { requestAgentPage(false) }
            // Starts the first load; it relies on the refresh listener set just above.
            autoRefresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.action_menu, menu)
        menu.findItem(ViewIds.action_item)?.run {
            title = "添加经纪人"
            // The item is hidden unless the stored value is above 0, and a missing value defaults
            // to 0.
            isVisible = getPref("IsReportCanAddEmp", 0) > 0
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_item) {
            // The intent is built only after employee data has loaded; for shop owners it is
            // prefilled with their store data.
            employeeViewModel.loadEmployeeData(this) { global ->
                Intent(this, AddAgentActivity::class.java).also { intent ->
                    if (global.isShopOwner == 1) {
                        intent.putExtra(
                            "DEPT_INFO", global.changeToStoreSaveAndEditData()
                        )
                    }
                }.run(resultLauncher::launch)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun genericViewBinding(): SearchBarBinding {
        return SearchBarBinding.inflate(layoutInflater)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        initTitle("选择经纪人")
        // The observer is registered before initViews starts the first refresh, so the first
        // page's response has a listener.
        observeAgentPages()
        initViews()
    }

}
