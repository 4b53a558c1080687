/*
 * Lets the user pick one contact from the device's contacts, optionally filtered by a search
 * keyword, and returns it to the caller. Each refresh asks for the contacts permission. When the
 * permission is granted, it collects the contacts flow for the current searchQuery on the IO
 * dispatcher. ContactFlowCollector posts each emitted list to the adapter on the main thread.
 * Tapping a row returns that row's ReportCustomInfo under "CUSTOMER_LIST" and closes the screen.
 */
package com.jalratix.fangyouquan.main.ui.customer.singlecontact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.ReportCustomInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.contact.select.CustomerSelectAdapter
import app.contact.select.CustomerSelectItems
import app.contact.select.ReportCustomItem
import app.ui.binding.HeaderContainerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.activity.ktx.hideSystemBars
import app.activity.ktx.contacts
import com.jalratix.fangyouquan.main.widgetKTX.withContactsPermission
import app.base.ItemClickListener
import app.res.MenuRes
import app.res.ResourceIdMapM
import app.res.ViewIds
import app.activity.ktx.initToolbar

class SelectSingleContactActivity : BaseVBActivity<HeaderContainerBinding>() {

    private fun queryContact(keyword: String?) {
        // Runs the query off the main thread. The coroutine belongs to lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            contacts(keyword).collect(ContactFlowCollector(this@SelectSingleContactActivity))
        }
    }

    private fun refreshContacts() {
        // The query starts only inside the permission callback.
        withContactsPermission(this) {
            queryContact(searchQuery)
        }
        // The refresh indicator stops at once, not when the query ends; the collector stops it
        // again when results arrive.
        binding.header.smartRefreshLayout.finishRefresh()
    }

    /**
     * Starts empty, so the first load uses an empty keyword. A null submit also becomes empty.
     */
    private var searchQuery = ""
    private fun bindSearchView(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing or clearing the box does nothing; the list reloads only on submit.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query ?: ""
                binding.header.smartRefreshLayout.autoRefresh()
                return false
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_search, menu)

        val actionView = menu.findItem(ViewIds.action_search).actionView as SearchView
        actionView.queryHint = getString(ResourceIdMapM.search_hint)
        bindSearchView(actionView)

        return super.onCreateOptionsMenu(menu)
    }

    override fun genericViewBinding(): HeaderContainerBinding =
        HeaderContainerBinding.inflate(layoutInflater)

    private lateinit var support: CustomerSelectItems.ItemSupport
    /**
     * Not private, because ContactFlowCollector reaches it through its activity reference.
     */
    lateinit var adapter: CustomerSelectAdapter
    override fun onViewBound(savedInstanceState: Bundle?) {
        initToolbar(ResourceIdMapM.select_contact)

        support = CustomerSelectItems.ItemSupport(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                view.hideSystemBars()

                // The tapped row's info goes back as a single extra, not a list, and the screen
                // closes at once.
                val info = (adapter.items[position] as CustomerSelectItems.ListItem).getInfo()
                val intent = Intent()
                intent.putExtra("CUSTOMER_LIST", info)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onActionClick() {
                adapter.showLoading()
                binding.header.smartRefreshLayout.autoRefresh()
            }
        }, exposeDisposables())
        adapter = CustomerSelectAdapter(support)
        binding.header.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SelectSingleContactActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@SelectSingleContactActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = this@SelectSingleContactActivity.adapter
        }
        binding.header.smartRefreshLayout.apply {
            // Contacts load in one pass, so load-more is off. Each refresh, including the first
            // autoRefresh, runs refreshContacts.
            setEnableLoadMore(false)
            setOnRefreshListener(::onRefreshRequested)
            autoRefresh()
        }
    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) = refreshContacts()

    // Shows the queried contacts on the main thread
    class ContactFlowCollector(
        val activity: SelectSingleContactActivity
    ) : FlowCollector<ArrayList<ReportCustomInfo>> {
        // Runs for every list the flow emits. It switches to Main before touching views and stops
        // the refresh indicator. It then replaces the list with the new results, or shows the
        // empty state when the list is empty.
        override suspend fun emit(value: ArrayList<ReportCustomInfo>) {
            withContext(Dispatchers.Main) {
                activity.binding.header.smartRefreshLayout.finishRefresh()

                if (value.isNotEmpty()) {
                    activity.adapter.setItems(value.map {
                        ReportCustomItem(it)
                    }, true)
                } else {
                    activity.adapter.showEmpty()
                }
            }
        }
    }
}
