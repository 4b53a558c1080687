/*
 * Shows a paged, searchable list of customers, lets the user pick several, and returns the picked
 * ones as the activity result. The TYPE extra chooses the source: types 50 and 60 call the view
 * model, and observeCustomers handles what viewModel.customers delivers, while any other value
 * calls ReferralReportApi directly with its own callback. The refresh layout drives loading:
 * refresh sets pageIndex to 1, load-more raises it, and loadCustomers copies it into the request
 * objects. Search text goes into those same request objects before a refresh. Selection is held in
 * SelectSupport's map and capped by maxCount.
 */
package com.jalratix.fangyouquan.main.ui.report.contact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.fyq.ApiClient
import app.fyq.ApiException
import app.base.ItemClickListener
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ACustomerReq
import com.jalratix.fangyouquan.main.data.request.CustomerReq
import com.jalratix.fangyouquan.main.data.response.CustomerAllData
import com.jalratix.fangyouquan.main.data.response.CustomerData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.AddMoBinding
import app.ui.ext.showToastRes
import app.ui.ext.showToastText
import app.activity.ktx.setDebounceClick
import net.evtator.ResponseObserver
import rx.ApiCallback
import rx.RxSchedulers
import app.coupon.dialog.finishByCount
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.report.ReportCustomInfoFactory
import app.res.MenuRes
import app.res.ResourceIdMapM
import app.res.ViewIds
import app.customer.select.ContactItem
import app.customer.select.SelectCells
import app.customer.select.SelectListAdapter
import app.api.ReferralReportApi
import app.prefs.ActivityUtil
import app.viewmodel.CustViewModel

class SelectCustomerActivity : BaseVBActivity<AddMoBinding>() {
    /**
     * Read once, on first use; when the extra is absent the value is -1, which falls into the
     * direct API branch of loadCustomers.
     */
    private val type by lazy {
        intent.getIntExtra("TYPE", -1)
    }
    private val viewModel by viewModels<CustViewModel>()
    private val customerReq by lazy { CustomerReq() }
    private val aCustomerReq by lazy { ACustomerReq() }
    /**
     * The 1-based page being requested; refresh, load-more, server page data and error rollbacks
     * all rewrite it.
     */
    private var pageIndex = 1
    private lateinit var adapter: SelectListAdapter
    /**
     * The cap on new picks: RULE_ARRAY_NUMBER_MAX replaces it when given, and init then subtracts
     * the count of numbers passed in.
     */
    private var maxCount: Int = 10
    /**
     * Numbers picked before this screen opened; tapping a row whose key is among them only shows a
     * toast.
     */
    private val selectedNumbers = ArrayList<String>()
    private lateinit var support: SelectCells.SelectSupport

    /**
     * Empty results show the empty state only on page 1, so an empty later page leaves the rows
     * already listed; setItems gets pageIndex == 1 as its first-page flag.
     */
    private fun observeCustomers() {
        viewModel.customers.observe(this, object : ResponseObserver<List<CustomerAllData>>(this@SelectCustomerActivity.exposeAuthCallback()) {
            override fun onContent(content: List<CustomerAllData>) {
                if (content.isEmpty()) {
                    if (pageIndex == 1) adapter.showEmpty()
                } else {
                    val customers = content.map { raw ->
                        val name = raw.customerName.orEmpty()
                        // A missing country code becomes "+86", and a null or empty mobileValue
                        // falls back to mobile for the full phone.
                        val countryCode = raw.mobileCode ?: "+86"
                        val fullPhone = if (raw.mobileValue.isNullOrEmpty()) raw.mobile else raw.mobileValue
                        CustomerData(name, raw.mobile, countryCode, fullPhone,raw.sex)
                    }
                    val adapters = customers.map { ContactItem(ReportCustomInfoFactory.fromCustomer(it)) }
                    adapter.setItems(adapters, pageIndex == 1)
                }
                // Only type 60 ends the refresh or load-more by comparing the item count with
                // aCustomerReq.pageSize.
                if (type == 60){
                    binding.layoutContent.smartRefreshLayout.finishByCount(pageIndex == 1, content.size, aCustomerReq.pageSize)
                }
            }

            override fun onPage(page: PageData) {
                // The page index from the server replaces the local counter, so the next load-more
                // continues from it.
                pageIndex = page.pageIndex
                binding.layoutContent.smartRefreshLayout.finishPage(page, binding.layoutContent.recyclerView)
            }

            override fun onError(error: ApiException) {
                // A failed load-more rolls the counter back: a type 60 request for page 3 leaves
                // pageIndex at 2, so the next load-more asks for page 3 again, while page 1 stays
                // 1. The type 50 rollback runs after finishByState has received the value.
                if (type == 60) pageIndex = if (aCustomerReq.pageIndex > 1) aCustomerReq.pageIndex - 1 else aCustomerReq.pageIndex
                binding.layoutContent.smartRefreshLayout.finishByState(pageIndex)
                if (type == 50 && customerReq.pageIndex > 1) pageIndex = customerReq.pageIndex - 1
                adapter.showError()
            }
        })
    }

    private fun loadCustomers() {
        // customerReq takes the page for every type; type 60 also copies it into its own request
        // below.
        customerReq.pageIndex = pageIndex
        if (type == 50) {
            viewModel.getMateCustomers(req = customerReq)
        } else if (type == 60) {
            aCustomerReq.pageIndex = pageIndex
            viewModel.aPlusCustomer(req = aCustomerReq)
        } else {
            // Any other TYPE uses the API directly, with the subscription tied to the activity's
            // disposables and auth callback.
            ApiClient.create(ReferralReportApi::class.java)
                .getCustomer(req = customerReq)
                .compose(RxSchedulers.io())
                .subscribe(object : ApiCallback<List<CustomerData>>(this@SelectCustomerActivity.exposeDisposables(), this@SelectCustomerActivity.exposeAuthCallback()) {
                    override fun onSuccess(data: List<CustomerData>) {
                        // The same first-page rule as observeCustomers: an empty later page adds
                        // nothing and leaves the list as it is.
                        if (data.isEmpty()) {
                            if (pageIndex == 1) adapter.showEmpty()
                        } else {
                            val mapped = data.map { ContactItem(ReportCustomInfoFactory.fromCustomer(it)) }
                            adapter.setItems(mapped, pageIndex == 1)
                        }
                    }

                    override fun onPage(page: PageData) {
                        binding.layoutContent.smartRefreshLayout.finishPage(page, binding.layoutContent.recyclerView)
                    }

                    override fun onError(error: ApiException) {
                        binding.layoutContent.smartRefreshLayout.finishByState(pageIndex)
                        // For example, a failed request for page 4 sets pageIndex to 3, so
                        // load-more retries page 4.
                        if (customerReq.pageIndex > 1) pageIndex = customerReq.pageIndex - 1
                        adapter.showError()
                    }
                })
        }
    }

    private fun bindSearchView(view: SearchView) {
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Only a cleared query acts here, so typing does not send a request on each
                // keystroke. Clearing drops the filters from both requests and reloads from page
                // 1.
                if (newText.isNullOrEmpty()) {
                    customerReq.customerMobileStr = null
                    customerReq.secretKey = null
                    aCustomerReq.secretKey = null
                    binding.layoutContent.smartRefreshLayout.autoRefresh()
                }
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // The submitted text is stored as the mobile filter and as secretKey on both
                // requests. autoRefresh then goes through onRefresh, which restarts from page 1.
                customerReq.customerMobileStr = query
                customerReq.secretKey = query
                aCustomerReq.secretKey = query
                binding.layoutContent.smartRefreshLayout.autoRefresh()
                return false
            }
        })
    }

    /**
     * Reads the count from selectedMap; the confirm button stays disabled while nothing is picked.
     */
    private fun updateSelectedCount() {
        val count = support.selectedMap.size
        binding.llBottom.tvCount.text = getString(ResourceIdMapM.selected_customer_count, count)
        binding.llBottom.tvSure.isEnabled = count > 0
    }

    private fun init() {
        if (type == 60) {
            ActivityUtil.initToolbar(this, ResourceIdMapM.select_a_customer)
        } else {
            ActivityUtil.initToolbar(this, ResourceIdMapM.select_customer)
        }
        observeCustomers()
        // This local hides the field of the same name; the field is reached below through this.
        val selectedNumbers = intent.getStringArrayListExtra("RULE_ARRAY_NUMBER")
        val topMaxNumber = intent.getIntExtra("RULE_ARRAY_NUMBER_MAX", -1)
        if (topMaxNumber != -1) maxCount = topMaxNumber
        if (!selectedNumbers.isNullOrEmpty()) {
            this.selectedNumbers.addAll(selectedNumbers)
            // Numbers passed in count against the limit: with 3 already chosen and a limit of
            // 10, 7 more may be picked.
            maxCount -= selectedNumbers.size
        }
        support = SelectCells.SelectSupport( object : ItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The checks run in order: a number passed in only shows a toast, and a row
                // already picked is always unpicked, even at the cap. A new pick is allowed only
                // below maxCount. With a cap of 7 and 7 picked, a new row shows the limit message.
                val cell = adapter.items[position] as SelectCells.SelectCell
                val phone = cell.getKey()
                when {
                    this@SelectCustomerActivity.selectedNumbers.contains(phone) -> showToastRes(ResourceIdMapM.customer_already_selected)
                    support.selectedMap.containsKey(phone) -> {
                        adapter.toggleSelection(position, phone)
                        updateSelectedCount()
                    }
                    support.selectedMap.size < maxCount -> {
                        adapter.toggleSelection(position, phone)
                        updateSelectedCount()
                    }
                    else -> {
                        val msg = getString(ResourceIdMapM.select_max_customer, maxCount)
                        showToastText(msg)
                    }
                }
            }

            // Puts the list into the loading state and reloads from page 1 through the refresh
            // listener.
            override fun onActionClick() {
                adapter.showLoading()
                binding.layoutContent.smartRefreshLayout.autoRefresh()
            }
        })
        adapter = SelectListAdapter(support)
        binding.layoutContent.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SelectCustomerActivity)
            addItemDecoration(DividerItemDecoration(this@SelectCustomerActivity, LinearLayoutManager.VERTICAL))
            adapter = this@SelectCustomerActivity.adapter
        }
        binding.layoutContent.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A failure rolls this back in the error handlers, so a retry asks for the same
                // page.
                pageIndex++
                loadCustomers()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                loadCustomers()
            }
        })
        // Shows a count of 0 and disables confirm before the first load, which autoRefresh starts.
        updateSelectedCount()
        binding.layoutContent.smartRefreshLayout.autoRefresh()
        // Debounced; it returns the adapter's selected customers under CUSTOMER_LIST with
        // RESULT_OK and closes the screen.
        binding.llBottom.tvSure.setDebounceClick {
            val intent = Intent().apply {
                putParcelableArrayListExtra("CUSTOMER_LIST", adapter.getSelectedCustomers())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.searchCustomer, menu)
        val searchItem = menu.findItem(ViewIds.searchItem)
        // The search field comes from the inflated menu item's action view and is then wired to
        // the request filters.
        val searchView = searchItem.actionView as SearchView
        searchView.setQueryHint(getString(ResourceIdMapM.search_customer_hint))
        bindSearchView(searchView)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun genericViewBinding(): AddMoBinding {
        return AddMoBinding.inflate(layoutInflater)
    }
}
