/*
 * Shows a paged, pull-to-refresh list of brokers awaiting review, and lets the reviewer approve
 * one, reject one with a reason, open a further audit screen or view a broker's images. Every list
 * load goes through loadBrokers, which the refresh layout drives. Tab selection and search text
 * only change fields of the shared request mBrokerReq and then call autoRefresh, so a filter takes
 * effect on the next page-1 load. Row actions arrive as integer codes through the item callback
 * built in init. Status changes and audit results remove the affected row by employee id, not by
 * position.
 */
package com.jalratix.fangyouquan.main.ui.brokerreview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.employee.BrokerRepository
import app.employee.EmployeeHolderFactory
import app.employee.EmployeeListAdapter
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.BrokerReq
import com.jalratix.fangyouquan.main.data.request.EmplolytStatusReq
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.ui.gallery.GalleryActivity
import com.google.android.material.tabs.TabLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import databinding.ActivityBrokerReviewBinding
import app.ui.ext.showToastText
import app.image.GlideStringImageLoader
import app.activity.ktx.launchActivity as start
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.nav.MenuRouter
import network.ResponseObserver
import res.R
import app.activity.ktx.setupToolbar as setupTitleBar
import app.activity.ktx.hideSystemBars
import app.coupon.dialog.ReasonDialog
import app.coupon.dialog.finishPage
import app.coupon.dialog.showActivityPageTip

class BrokerReviewActivity : BaseVBActivity<ActivityBrokerReviewBinding>() {

    /**
     * Shared request for every list load. It is created in init, and the tab and search listeners
     * change it in place.
     */
    private lateinit var mBrokerReq: BrokerReq
    private val viewModel by lazy { ViewModelProvider(this)[BrokerRepository::class.java] }
    private lateinit var mAdapter: EmployeeListAdapter
    /**
     * Last page number in use. Load-more increments it before sending, and each response's paging
     * data overwrites it.
     */
    private var pageIndex = 0
    /**
     * Reasons list for the reject dialog, fetched once and then reused. It stays empty if the
     * fetch returns nothing, so the next tap fetches again.
     */
    private val configs = ArrayList<ConfigManagerData>()
    private var pendingEmpId: String? = null

    private fun refreshBrokers(refreshLayout: RefreshLayout) {
        loadBrokers(true)
    }

    private fun loadMoreBrokers(refreshLayout: RefreshLayout) {
        loadBrokers(false)
    }

    /**
     * A refresh always asks for page 1 without touching pageIndex, while load-more pre-increments
     * the field. For example, pageIndex 1 sends page 2 and pageIndex becomes 2.
     */
    private fun loadBrokers(isRefresh: Boolean) {
        mBrokerReq.pageIndex = if (isRefresh) 1 else ++pageIndex
        lifecycleScope.launch {
            viewModel.getBrokers(mBrokerReq)
                .onCompletion {
                    // onCompletion runs whether the flow ends normally or with an exception, so
                    // the refresh or load-more indicator is always stopped.
                    if (isRefresh) binding.layoutSmart.smartRefreshLayout.finishRefresh()
                    else binding.layoutSmart.smartRefreshLayout.finishLoadMore()
                }
                .collect { ret ->
                    resultProcessing(ret, { data ->
                        val items = ArrayList<EmployeeHolderFactory.Item>(data?.size ?: 0)
                        // Brokers with userType 2 get the card layout and every other value gets
                        // the compact layout. A null list yields an empty item list.
                        data?.forEach { employee ->
                            if (employee.userType == 2) {
                                items.add(EmployeeHolderFactory.EmployeeCardItem(employee))
                            } else {
                                items.add(EmployeeHolderFactory.EmployeeCompactItem(employee))
                            }
                        }
                        // The isRefresh flag tells the adapter whether these items belong to a
                        // page-1 load.
                        mAdapter.setItems(items, isRefresh)
                    }, { pageData ->
                        if (isRefresh) {
                            binding.layoutSmart.smartRefreshLayout.finishRefresh()
                            showActivityPageTip(this@BrokerReviewActivity, pageData)
                        }
                        pageData?.also {
                            // The page number comes from the server's paging data, so if it
                            // returns page 3, the next load-more requests page 4.
                            pageIndex = it.pageIndex
                            binding.layoutSmart.smartRefreshLayout.finishPage(it, binding.layoutSmart.recyclerView)
                        }
                    })
                }
        }
    }

    private fun init() {
        setupTitleBar(getString(R.string.broker_review_title))
        mBrokerReq = BrokerReq(2, null, 1)
        // Item callbacks: adapter position, image index and the action code
        val itemSupport = EmployeeHolderFactory.ItemSupport(GlideStringImageLoader(this)) { adapterPosition, pos, action ->
            when (action) {
                // Codes 0, 1 and 2 act on the row at adapterPosition. Code -2 reloads the list,
                // and code 3 opens the row's images at index pos.
                0 -> approveEmployee(adapterPosition)
                1 -> openAudit(adapterPosition)
                -2 -> binding.layoutSmart.smartRefreshLayout.autoRefresh()
                2 -> loadConfigs(adapterPosition)
                3 -> mAdapter.getEmployee(adapterPosition)?.otherImages?.takeIf { it.isNotEmpty() }?.let { images ->
                    val previews = ArrayList<String>(3)
                    // A null path is kept as an entry so the list stays the same length as the
                    // images, and pos still points at the tapped image.
                    images.forEach { previews.add(it.filePath ?: "") }
                    // The gallery gets the path list and the starting index as extras under these
                    // keys.
                    start(GalleryActivity::class.java, "MEDIA_DATA" to previews, "POSITION" to pos)
                }
            }
        }
        mAdapter = EmployeeListAdapter(itemSupport)
        binding.layoutSmart.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BrokerReviewActivity)
            addItemDecoration(DividerItemDecoration(this@BrokerReviewActivity, DividerItemDecoration.VERTICAL))
            adapter = mAdapter
        }
        binding.layoutSmart.smartRefreshLayout.apply {
            setOnRefreshListener { refreshBrokers(it) }
            setOnLoadMoreListener { loadMoreBrokers(it) }
        }
        // Both tabs are added unselected, so no listener call happens while they are added. The
        // posted selectFirstTab then fires onTabSelected, which sets the filter and runs the first
        // load.
        binding.tabLayout.also {
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab tagged 2 sets flagBelong to 2, and every other tab clears it to
                    // null. Either way the list reloads from page 1.
                    if (tab?.tag == 2) {
                        mBrokerReq.flagBelong = 2
                    } else {
                        mBrokerReq.flagBelong = null
                    }
                    binding.layoutSmart.smartRefreshLayout.autoRefresh()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            it.addTab(it.newTab().setText("非远达").setTag(2), false)
            it.addTab(it.newTab().setText("远达").setTag(0), false)
            it.post { selectFirstTab() }
        }
    }

    private fun selectFirstTab() {
        binding.tabLayout.getTabAt(0)?.select()
    }

    private fun approveEmployee(position: Int) {
        val employee = mAdapter.getEmployee(position) ?: return
        // authStatus 1 is the approval code and carries no reason text.
        updateStatus(EmplolytStatusReq(employee.empId, employee.deptId ?: "", 1, null))
    }

    private fun openAudit(position: Int) {
        val employee = mAdapter.getEmployee(position) ?: return
        // Remembers the employee to drop when AuditTypeActivity returns RESULT_OK. It is reset to
        // null once used.
        pendingEmpId = employee.empId
        Intent(this, AuditTypeActivity::class.java).also {
            it.putExtra("EMP_ID", employee.empId)
            // The result comes back through registerForActivityResult, which uses pendingEmpId to
            // find the row.
            resultLauncher().launch(it)
        }
    }

    private fun loadConfigs(pos: Int) {
        // Once reasons are cached, the dialog opens with no network call and no loading dialog.
        if (configs.isNotEmpty()) {
            showStatusDialog(pos)
            return
        }
        loadingDialog()
        viewModel.getConfigManagers().subscribeWith(object : ResponseObserver<List<ConfigManagerData>>() {
            override fun onSuccess(data: List<ConfigManagerData>?) {
                dismissLoading()
                if (!data.isNullOrEmpty()) {
                    configs.addAll(data)
                    showStatusDialog(pos)
                }
            }

            override fun onError(code: Int, msg: String?) {
                dismissLoading()
                if (msg != null) {
                    this@BrokerReviewActivity.showToastText(msg)
                }
            }
        }).also { exposeDisposables().add(it) }
    }

    private fun showStatusDialog(position: Int) {
        val employee = mAdapter.getEmployee(position) ?: return
        ReasonDialog(this).also {
            // The dialog can't be dismissed by back or outside taps, so it ends only through its
            // own controls.
            it.setCancelable(false)
            it.setReasons(configs)
            it.setCallback(object : ReasonDialog.ReasonCallback {
                override fun onSubmit(msg: String?) {
                    // The employee was captured when the dialog opened, so rows removed meanwhile
                    // do not change whom this is sent for. authStatus 3 carries the reason as msg.
                    val sub = EmplolytStatusReq(employee.empId, employee.deptId ?: "", 3, msg)
                    // A successful response removes the row, but no approval toast is shown
                    // because authStatus is 3.
                    updateStatus(sub)
                }

                override fun onError(msg: String?) {
                    this@BrokerReviewActivity.showToastText(msg)
                }
            })
            it.show()
            VdsAgent.showDialog(it)
        }
    }

    private fun updateStatus(data: EmplolytStatusReq) {
        lifecycleScope.launch {
            viewModel.changeEmployeesStatus(data)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect { ret ->
                    resultProcessing(ret, {
                        // The row is removed only on a successful response, found again by the
                        // employee id the request was sent for.
                        removeEmployee(data.empId)
                        // Only approvals show a toast, and rejections just drop the row.
                        if (data.authStatus == 1) {
                            this@BrokerReviewActivity.showToastText("审核通过")
                        }
                    })
                }
        }
    }

    private fun removeEmployee(empId: String) {
        // Linear search over the adapter positions for the first row with this id. With rows a, b,
        // c and id b, position 1 is removed. If no row matches, for example because it was already
        // removed, nothing changes.
        val current = (0 until mAdapter.itemCount).firstOrNull { mAdapter.getEmployee(it)?.empId == empId }
        if (current != null) mAdapter.removeItem(current)
    }

    override fun finish() {
        // Runs before super.finish, so the reset happens whenever the page closes through finish.
        MenuRouter.reset()
        super.finish()
    }

    override fun genericViewBinding() = ActivityBrokerReviewBinding.inflate(layoutInflater)


    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun registerForActivityResult(activityResult: ActivityResult) {
        val empId = pendingEmpId
        // On a cancel or other result, pendingEmpId is kept until the next openAudit overwrites
        // it.
        if (activityResult.resultCode == Activity.RESULT_OK && empId != null) {
            removeEmployee(empId)
            pendingEmpId = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        // If the text view isn't found, setting textSize on the missing view throws. The exception
        // is caught and logged, and the menu is still set up.
        try {
            searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).textSize = 16f
        } catch (e: Exception) {
            e.printStackTrace()
        }
        searchView.queryHint = "请输入经纪人姓名或手机号"
        searchView.setOnCloseListener {
            // Clearing the search reloads the unfiltered list. Returning false lets SearchView run
            // its default close handling.
            mBrokerReq.Keyword = null
            binding.layoutSmart.smartRefreshLayout.autoRefresh()
            false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only hides the system bars, because the list already reloads on every
                // text change. Returning true marks the submit as handled.
                query ?: return true
                searchView.hideSystemBars()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke stores the text as the keyword and starts a page-1 reload.
                mBrokerReq.Keyword = newText
                binding.layoutSmart.smartRefreshLayout.autoRefresh()
                return true
            }

        })
        return super.onCreateOptionsMenu(menu)
    }
}
