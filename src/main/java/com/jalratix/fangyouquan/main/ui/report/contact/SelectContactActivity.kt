/*
 * Lets the user pick phone contacts from a refreshable, searchable list, up to a limit taken from
 * the launching intent, then either saves them as customers through the API or returns them to the
 * caller. init wires the selection support, the adapter and the refresh layout, then starts the
 * first refresh. Each refresh or search text change goes through queryContact, which cancels the
 * previous query and hands the results to the adapter on the main thread. Item clicks go through
 * the SelectSupport listener, which rejects preselected numbers and lets new selections grow only
 * up to maxCount. The CONTACT_FROM extra decides both the default limit and what the confirm
 * button does.
 */
package com.jalratix.fangyouquan.main.ui.report.contact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ktx.contacts
import app.activity.ktx.hideSystemBars
import app.update.setOnSingleClickListener as setDebouncedClick
import com.jalratix.fangyouquan.main.widgetKTX.withContactsPermission
import app.api.CustomerApi2
import app.base.ItemClickListener
import app.customer.select.ContactItem
import app.customer.select.SelectCells
import app.customer.select.SelectListAdapter
import app.fyq.ApiClient
import app.prefs.ActivityUtil
import app.res.MenuRes
import app.res.ResourceIdMapM
import app.res.ViewIds
import app.ui.binding.AddMoBinding
import app.ui.ext.showToastRes
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.CustomerSaveReq
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.jetbrains.anko.alert

class SelectContactActivity : BaseVBActivity<AddMoBinding>() {

    private lateinit var adapter: SelectListAdapter
    private lateinit var support: SelectCells.SelectSupport
    /**
     * Slots left after subtracting the preselected numbers from maxSelectCount; if it is zero or
     * negative, no new contact can be selected, because size < maxCount never holds.
     */
    private var maxCount = 0
    /**
     * Total limit: 50 or 10 by default, replaced by RULE_ARRAY_NUMBER_MAX when that extra is
     * present.
     */
    private var maxSelectCount = 0
    /**
     * Numbers passed in RULE_ARRAY_NUMBER; clicking a contact with one of these only shows a
     * toast.
     */
    private val preselectedNumbers = ArrayList<String>()
    private var contactFrom: String? = ""
    /**
     * Kept so that each new query can cancel the one still running.
     */
    private var queryJob: Job? = null

    private fun refresh() {
        withContactsPermission(this) {
            queryContact()
        }
        // Runs as soon as withContactsPermission returns, outside its block; queryContact calls
        // finishRefresh again when results arrive.
        binding.includeList.refreshLayout.finishRefresh()
    }

    /**
     * Maps each selected contact to a CustomerSaveReq, with a null mobile or name sent as an empty
     * string, and posts them all in one saveCustomers call while a loading dialog is shown.
     */
    private fun createCustomers() {
        val customers = arrayListOf<CustomerSaveReq>()
        adapter.getSelectedCustomers().forEach { customer ->
            customers.add(CustomerSaveReq(customer.areaCode, customer.mobile ?: "", customer.name ?: ""))
        }
        lifecycleScope.launch {
            request {
                ApiClient.create(CustomerApi2::class.java).saveCustomers(customers)
            }.onStart {
                loadingDialog()
            }.onCompletion {
                dismissLoading()
            }.collect {
                resultProcessing(it, { errList: List<String>? ->
                    if (errList == null || errList.isEmpty()) {
                        showToastRes(this@SelectContactActivity, ResourceIdMapM.saveSuccess)
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        alert(errList.first()) {
                            positiveButton(ResourceIdMapM.confirm) {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }.show()
                    }
                })
            }
        }
    }

    override fun genericViewBinding(): AddMoBinding {
        return AddMoBinding.inflate(layoutInflater)
    }

    override fun onViewBound(bundle: Bundle?) {
        init()
    }

    private fun onRefresh(it: RefreshLayout) {
        refresh()
    }

    private fun queryContact(name: String? = null) {
        // Cancelling first stops an older, slower search from overwriting the list of a newer one
        // while the user types.
        queryJob?.cancel()
        // The contacts flow is collected on IO, and each emitted list is handled on Main because
        // it touches views and the adapter.
        queryJob = lifecycleScope.launch(Dispatchers.IO) {
            contacts(name).collect { list ->
                withContext(Dispatchers.Main) {
                    binding.includeList.refreshLayout.finishRefresh()
                    if (list.isNotEmpty()) {
                        val dataList = arrayListOf<ContactItem>()
                        list.forEach {
                            dataList.add(ContactItem(it))
                        }
                        adapter.setItems(dataList, true)
                    } else {
                        // An empty result shows the adapter's empty state instead of clearing the
                        // items.
                        adapter.showEmpty()
                    }
                }
            }
        }
    }


    private fun setupSearchView(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting and editing both run a query. Submit returns true to mark the event
                // handled, and text change returns false.
                queryContact(query.toString())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                queryContact(newText)
                return false}
        })
    }

    private fun updateSelectedCount() {
        val selectedCount: Int = support.selectedMap.size
        // The count comes from the size of selectedMap, and the confirm button stays disabled
        // while it is zero.
        binding.llBottom.tvSelectedCount.text = getString(ResourceIdMapM.selectedCountFormat, selectedCount)
        binding.llBottom.tvSure.isEnabled = selectedCount > 0
    }

    private fun init() {
        contactFrom = intent.getStringExtra("CONTACT_FROM")
        // -1 marks the extra as absent, so the default limit stays in force.
        val maxExtra = intent.getIntExtra("RULE_ARRAY_NUMBER_MAX", -1)

        ActivityUtil.setTitleRes(this,ResourceIdMapM.selectContactTitle)
        maxSelectCount = if (contactFrom == "CustomerFragment") {
            50
        } else {
            10
        }
        if (maxExtra != -1) {
            maxSelectCount = maxExtra
        }

        val sourceList = intent.getStringArrayListExtra("RULE_ARRAY_NUMBER")
        sourceList?.let {
            preselectedNumbers.addAll(it)
        }
        // Numbers already chosen elsewhere count against the limit
        maxCount = maxSelectCount - (sourceList?.size ?: 0)

        support = SelectCells.SelectSupport(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                view.hideSystemBars()
                // The cell's key is the number compared against the preselected list and
                // selectedMap.
                val number = (adapter.items[position] as SelectCells.SelectCell).getKey()
                if (preselectedNumbers.contains(number)) {
                    showToastRes(this@SelectContactActivity, ResourceIdMapM.contactAlreadyAdded)
                    return
                }
                // Deselecting an already selected contact is always allowed, even when the limit
                // has been reached.
                if (support.selectedMap.containsKey(number)) {
                    adapter.toggleSelection(position, number)
                    updateSelectedCount()
                } else if (support.selectedMap.size < maxCount) {
                    adapter.toggleSelection(position, number)
                    updateSelectedCount()
                } else {
                    showToastText(this@SelectContactActivity, getString(ResourceIdMapM.selectMaxContact, maxCount))
                }
            }

            // Shows the loading state and triggers autoRefresh, which reaches refresh through the
            // onRefresh listener.
            override fun onActionClick() {
                adapter.showLoading()
                binding.includeList.refreshLayout.autoRefresh()
            }
        })

        adapter = SelectListAdapter(support)

        with(binding.includeList) {
            recyclerView.layoutManager = LinearLayoutManager(this@SelectContactActivity)
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    this@SelectContactActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            recyclerView.adapter = adapter
            // Load more is off because a query delivers the whole list at once.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener { onRefresh(it) }
        }

        updateSelectedCount()
        binding.llBottom.tvSure.setDebouncedClick {
            // This uses a prefix match, while the default limit compares the value exactly. A
            // value that only starts with CustomerFragment therefore saves customers but gets the
            // limit of 10.
            if (contactFrom?.startsWith("CustomerFragment") == true){
                createCustomers()
            }else{
                val intent = Intent()
                // Other callers receive the selected customers as a parcelable list under
                // CUSTOMER_LIST.
                intent.putParcelableArrayListExtra("CUSTOMER_LIST", adapter.getSelectedCustomers())
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Starts the first load by the same path as a pull to refresh.
        binding.includeList.refreshLayout.autoRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menuSearch, menu)
        val item = menu.findItem(ViewIds.actionSearch)
        (item.actionView as SearchView).also {
            it.queryHint = getString(ResourceIdMapM.searchContactHint)
            setupSearchView(it)
        }
        return super.onCreateOptionsMenu(menu)
    }
}
