/*
 * Lets the user pick several customers from a paged, searchable server list and returns them to
 * the caller. Pull-to-refresh and load-more both end in requestCustomers, which sends one shared
 * request object carrying the current pageIndex and the search key set by the search view, and the
 * results fill the adapter. Each tap is checked against keys the caller already holds and against
 * a remaining quota before the adapter toggles the row, and the selection lives in support.cache.
 * The confirm button turns that cache into ReportCustomInfo records and returns them under
 * "CUSTOMER_LIST".
 */
package com.jalratix.fangyouquan.main.ui.customer.mo

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import rx.ApiCallback
import rx.RxSchedulers
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.MoCustomerReq
import com.jalratix.fangyouquan.main.data.response.CustomerData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.ReportCustomInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import customer.picker.CustomerSelectAdapter
import customer.picker.CustomerSelectItems
import app.ui.binding.AddMoBinding
import app.fyq.ApiClient
import app.fyq.ApiException
import app.update.setOnSingleClickListener as onSingleClick
import app.base.ItemClickListener
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.res.MenuRes
import app.res.ResourceIdMapM
import app.res.ViewIds
import app.api.ReferralReportApi
import app.ui.ext.showToastRes
import app.ui.ext.showToastText
import app.activity.ktx.initToolbar

class SelectMOActivity : BaseVBActivity<AddMoBinding>() {

    /**
     * Keys the caller already has, read from "RULE_ARRAY_NUMBER"; tapping a customer whose key is
     * here only shows a toast.
     */
    private val selectedNumbers = ArrayList<String>()
    /**
     * How many more customers may be chosen on this screen. onViewBound sets it to the caller's
     * maximum minus the keys already held, so a maximum of 10 with 3 held allows 7.
     */
    private var maxCount = 10

    /**
     * Copies every selected entry in support.cache into a ReportCustomInfo, in the cache's
     * iteration order, then returns the list with RESULT_OK and closes. The confirm button that
     * calls it is enabled only while the cache is non-empty.
     */
    private val submitSelection = {
        val selectedList = ArrayList<ReportCustomInfo>()
        support.cache.forEach { (_, value) ->
            selectedList.add(
                ReportCustomInfo(
                    value.custName, value.contactNumber,
                    value.contactNumberCode, value.contactNumberValue, value.sex
                )
            )
        }
        val returnIntent = Intent()
        returnIntent.putParcelableArrayListExtra("CUSTOMER_LIST", selectedList)

        setResult(RESULT_OK, returnIntent)
        finish()
    }

    // 分页加载
    private var pageIndex = 1
    /**
     * Built on first use and then reused, so the search key and page index written into it carry
     * over between requests.
     */
    private val customerReq = lazy {
        MoCustomerReq()
    }

    private inline val moCustomerReq
        get() = customerReq.value

    /**
     * Writes the current page onto the shared request, runs the call on the IO scheduler and
     * handles the reply on the main thread.
     */
    private fun requestCustomers() {
        moCustomerReq.pageIndex = pageIndex

        ApiClient.create(ReferralReportApi::class.java)
            .getMoCustomer(moCustomerReq)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : ApiCallback<List<CustomerData>>(
                exposeDisposables(),
                exposeAuthCallback()
            ) {
                override fun onSuccess(content: List<CustomerData>) {
                    if (content.isNotEmpty()) {
                        // A non-empty page goes into the adapter. The flag passed with it is true
                        // only for page 1, which is the page every refresh asks for.
                        adapter.replaceItems(content.map {
                            CustomerSelectItems.DataItem(it)
                        }, pageIndex == 1)
                    } else if (pageIndex == 1) {
                        // An empty later page changes nothing. Only an empty first page shows the
                        // empty state.
                        adapter.showEmpty()
                    }
                }

                override fun onError(apiThrowable: ApiException) {
                    binding.layoutContent.smartRefreshLayout.finishByState(pageIndex)
                    // Steps the page back so the next load-more asks for the same page again. If
                    // page 3 fails, pageIndex returns to 2 and the next load-more requests 3.
                    if (pageIndex > 1) pageIndex -= 1
                    adapter.showError()
                }

                override fun onPage(page: PageData) {
                    // The paging data in the reply decides how the refresh layout finishes.
                    binding.layoutContent.smartRefreshLayout.finishPage(page, binding.layoutContent.recyclerView)
                }
            })
    }

    private fun bindSearchView(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the search box drops the filter and reloads from page 1 through the
                // refresh listener, without waiting for a submit.
                if (newText.isNullOrEmpty()) {
                    moCustomerReq.searchKey = null
                    binding.layoutContent.smartRefreshLayout.autoRefresh()
                }
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                moCustomerReq.searchKey = query
                binding.layoutContent.smartRefreshLayout.autoRefresh()
                // Returning true marks the submit as handled by this listener.
                return true
            }
        })
    }

    private fun updateSelectedCount() {
        val size = support.cache.size
        binding.llBottom.tvCount.text = getString(ResourceIdMapM.selected_count, size)
        // The confirm button stays disabled while nothing is selected.
        binding.llBottom.tvSure.isEnabled = size > 0
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_search, menu)

        val actionView = menu.findItem(ViewIds.action_search).actionView as SearchView
        actionView.queryHint = getString(ResourceIdMapM.search_hint)
        bindSearchView(actionView)

        return super.onCreateOptionsMenu(menu)
    }


    override fun genericViewBinding(): AddMoBinding = AddMoBinding.inflate(layoutInflater)
    private lateinit var adapter: CustomerSelectAdapter
    private lateinit var support: CustomerSelectItems.Support
    override fun onViewBound(savedInstanceState: Bundle?) {
        initToolbar(ResourceIdMapM.select_mo_customer)

        // Both extras are optional. Without RULE_ARRAY_NUMBER no keys are excluded, and the
        // maximum defaults to 10.
        val ruleArrayNumber = intent.getStringArrayListExtra("RULE_ARRAY_NUMBER")
        val ruleArrayNumberMax =
            intent.getIntExtra("RULE_ARRAY_NUMBER_MAX", 10)
        if (!ruleArrayNumber.isNullOrEmpty()) {
            selectedNumbers.addAll(ruleArrayNumber)
        }
        maxCount = ruleArrayNumberMax - selectedNumbers.size

        support = CustomerSelectItems.Support(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = adapter.items[position] as CustomerSelectItems.Item
                val key = item.getKey()
                // The order of checks matters. Keys the caller already holds are rejected first. A
                // key already in the cache is deselected whatever the quota. A new key is selected
                // only while the cache holds fewer than maxCount entries.
                if (selectedNumbers.contains(key)) {
                    // 已添加
                    this@SelectMOActivity.showToastRes(ResourceIdMapM.customer_already_added)
                } else {
                    // 已经选中
                    if (support.cache.containsKey(key)) {
                        adapter.toggleSelection(position, key)
                        updateSelectedCount()
                    } else {
                        // 超出最大数量
                        if (support.cache.size < maxCount) {
                            adapter.toggleSelection(position, key)
                            updateSelectedCount()
                        } else {
                            this@SelectMOActivity.showToastText(getString(
                                ResourceIdMapM.select_max_customer,
                                maxCount
                            ))
                        }
                    }
                }
            }

            override fun onActionClick() {
                // Shows the loading state and reloads from page 1.
                adapter.showLoading()
                binding.layoutContent.smartRefreshLayout.autoRefresh()
            }
        }, exposeDisposables())
        adapter = CustomerSelectAdapter(support)
        binding.layoutContent.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SelectMOActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@SelectMOActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = this@SelectMOActivity.adapter
        }

        // A refresh resets to page 1 and a load-more advances one page. Both end in
        // requestCustomers, so every search change and reload goes through here.
        binding.layoutContent.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex += 1
                requestCustomers()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                requestCustomers()
            }
        })

        // Sets the first count text and disables confirm before anything is selected.
        updateSelectedCount()

        // 首次请求
        binding.layoutContent.smartRefreshLayout.autoRefresh()

        binding.llBottom.tvSure.onSingleClick {
            submitSelection()
        }
    }
}
