/*
 * Shows a paged list of upcoming batch records, grouped by menu tabs that come from the server,
 * and lets the user narrow it with three text filters and a rule picked on another screen.
 * onViewBound wires the listeners and calls loadMenus(true). If no tabs exist yet, that call
 * fetches the menus and builds the tabs, and selecting the first tab runs selectMenuTab.
 * selectMenuTab refills paramMap and triggers a refresh, whose listener re-enters loadMenus; now
 * that tabs exist, it goes on to loadRecords. paramMap, pageIndex and resetPending are shared
 * across these calls.
 */
package com.jalratix.fangyouquan.main.ui.businessmanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.DividerDecoration
import app.base.ItemActionListener
import app.bill.holder.CountTextHelper
import app.bill.holder.DealRepository
import app.bill.holder.RecordViewTypes
import app.bill.holder.TransactionRecordAdapter
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.BatchRecordData
import com.jalratix.fangyouquan.main.data.response.ComingMenuData
import com.jalratix.fangyouquan.main.data.response.MenuBean
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabbedPageBinding
import app.ui.ext.isVisible
import app.ui.ext.showToastText
import app.activity.ktx.hideSystemBars
import app.activity.ktx.setActionBarTitle
import app.activity.ktx.setupActionBarTitle
import network.ResponseObserver
import app.coupon.dialog.finishPage
import app.coupon.dialog.scrollBackToPosition
import resources.R

class UpComingRecordActivity : BaseVBActivity<TabbedPageBinding>() {

    /**
     * Supplies both fetch calls, and each subscription is registered with it through
     * addDisposable.
     */
    private val viewModel by viewModels<DealRepository>()
    /**
     * One request map is reused for every page: selectMenuTab fills it with the tab's parameters,
     * and loadRecords overwrites the paging, rule and filter keys on top of them.
     */
    private val paramMap by lazy { HashMap<String, Any?>() }
    /**
     * Entries are added in the same loop that adds tabs, so a tab's position is its index here.
     */
    private val mMenuList by lazy { ArrayList<MenuBean>() }
    private lateinit var mAdapter: TransactionRecordAdapter
    private var menuType: String? = null
    /**
     * Set only by selectMenuTab and cleared after every record response, so it marks the first
     * load after a tab switch.
     */
    private var resetPending = false
    /**
     * Holds the last page that loaded successfully; a failed load-more leaves it unchanged, so the
     * next attempt asks for the same page again.
     */
    private var pageIndex = 0
    /**
     * Stored filter values; loadRecords sends them as EstateExtName, TransactionNumber and
     * CustKey, even when they are null.
     */
    var estateName: String? = null
    var transactionNumber: String? = null
    var custKey: String? = null
    private var title: String? = null
    /**
     * Holds the rule returned by the rule screen as text; when it is null, the RuleId key is
     * removed from the request.
     */
    private var ruleId: String? = null
    /**
     * With resetAll, it also collapses the filter panel and forgets the stored filters; without
     * it, only the input fields are emptied, so the stored values still apply until the primary
     * button is pressed.
     */
    private fun clearFilters(resetAll: Boolean) {
        val layout = binding.headerLayout
        if (resetAll) {
            binding.root.hideSystemBars()
            layout.iconImage.setImageResource(R.drawable.filter_closed)
            layout.group.visibility = View.GONE
            estateName = null
            transactionNumber = null
            custKey = null
        }
        layout.emailInput.setText(null)
        layout.phoneInput.setText(null)
        layout.nameInput.setText(null)
    }

    private fun loadMenus(reset: Boolean) {
        // Tabs exist only after the menus have loaded, so their presence decides whether to fetch
        // records or menus.
        if (binding.tabs.tabCount > 0) {
            loadRecords(reset)
        } else {
            // Load-more is switched off while the menus load, since there is no record page to
            // extend yet.
            binding.toolbarLayout.smartRefreshLayout.setEnableLoadMore(false)
            binding.toolbarLayout.smartRefreshLayout.finishLoadMore()
            viewModel.fetchDealListMenu()
                .subscribeWith(object : ResponseObserver<ComingMenuData>(exposeAuthCallback()) {

                    override fun onSuccess(data: ComingMenuData?) {
                        if (data == null) {
                            // A null menu response is shown the same way as an empty one: the list
                            // is replaced with nothing.
                            mAdapter.loadItems(ArrayList(1), true)
                        } else if (data.Menus.isNullOrEmpty()) {
                            mAdapter.loadItems(ArrayList(1), true)
                        } else {
                            binding.tabs.visibility = View.VISIBLE
                            binding.headerLayout.container.visibility = View.VISIBLE
                            for (menu in data.Menus) {
                                mMenuList.add(menu)
                                // Passing false adds each tab without selecting it, so no
                                // selection event fires during the loop; the posted select of tab
                                // 0 then fires onTabSelected once.
                                binding.tabs.addTab(binding.tabs.newTab().setText(menu.ShowText), false)
                            }
                            binding.tabs.post {
                                binding.tabs.getTabAt(0)?.select()
                            }
                        }
                    }

                    override fun onError(error: Int, message: String?) {
                        mAdapter.showPlaceholder()
                    }
                })
                .apply { viewModel.addDisposable(this) }
        }
    }

    private fun loadRecords(reset: Boolean) {
        // A reset always asks for page 1; otherwise it asks for the page after the last success,
        // e.g. page 3 once pages 1 and 2 have loaded.
        val page = if (reset) 1 else pageIndex + 1
        paramMap.run {
            this["PageIndex"] = page
            this["PageSize"] = 10
            if (ruleId == null){
                remove("RuleId")
            }else{
                put("RuleId",ruleId)
            }
            this["EstateExtName"] = estateName
            this["TransactionNumber"] = transactionNumber
            this["CustKey"]=custKey
        }
        viewModel.fetchComingRecords(paramMap)
            .subscribeWith(object : ResponseObserver<List<BatchRecordData>>(exposeAuthCallback()) {

                override fun onSuccess(data: List<BatchRecordData>?) {
                    // The page counter only advances once data has actually arrived.
                    pageIndex = page
                    val result = mutableListOf<RecordViewTypes.BatchRecordItem>().apply {
                        data?.forEach { add(RecordViewTypes.BatchRecordItem(it)) }
                    }
                    mAdapter.loadItems(result, reset)
                }

                // Paging info counts as a successful response; it updates the header count and the
                // refresh state.
                override fun onPage(value: PageData?) {
                    updateRecordList(reset, true, value)
                }

                override fun onError(error: Int, message: String?) {
                    updateRecordList(reset, false, null)
                    message?.let { this@UpComingRecordActivity.showToastText(it) }
                }
            })
            .apply { viewModel.addDisposable(this) }
    }

    /**
     * On a reset, the header count is built from the page's rows, or 0 when no page data arrived.
     */
    private fun updateRecordList(reset: Boolean, success: Boolean, page: PageData?) {
        if (reset) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = CountTextHelper.formatCount(
                "DealManager", "List", menuType, page?.rows ?: 0
            )
            if (!success) {
                binding.toolbarLayout.smartRefreshLayout.finishRefresh()
            }
        }
        // After a tab switch, a failed first load must still clear the old tab's items and stop
        // the loading indicator.
        if (resetPending && !success) {
            mAdapter.refresh(reset)
            binding.toolbarLayout.smartRefreshLayout.finishLoadMore()
        }
        if (page != null) {
            binding.toolbarLayout.smartRefreshLayout.finishPage(page, binding.toolbarLayout.recyclerView)
        }
        resetPending = false
    }

    private fun selectMenuTab(tabIndex: Int) {
        clearFilters(true)
        paramMap.clear()
        resetPending = true
        // tabIndex is the tab position, which matches mMenuList as noted above.
        val item = mMenuList[tabIndex]
        menuType = item.Type
        for (data in item.Parameters) {
            paramMap[data.Key] = data.Value
        }
        // scrollBackToPosition is called before autoRefresh, whose listener reloads page 1 with
        // the new parameters.
        binding.toolbarLayout.recyclerView.scrollBackToPosition(4)
        binding.toolbarLayout.smartRefreshLayout.autoRefresh()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result, including one from the detail page opened with request code 200, triggers
        // a refresh.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                in 100..100 -> {
                    // A rule value of 0 clears ruleId, so the next request carries no RuleId.
                    val intValue = data?.getIntExtra("ESTATE_RULE", 0)
                    if (intValue != 0) {
                        this@UpComingRecordActivity.ruleId = intValue.toString()
                    }else{
                        this@UpComingRecordActivity.ruleId = null
                    }
                   val name = data?.getStringExtra("ESTATE_NAME")
                    // Without a returned name, the title falls back to the one the activity was
                    // launched with.
                    setActionBarTitle(name ?: title)
                }
            }
            // 刷新
            binding.toolbarLayout.smartRefreshLayout.autoRefresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.estate_rule, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the rule picker with request code 100, whose result onActivityResult handles.
        if (item.itemId == R.id.estate_rule) {
            startActivityForResult(
                Intent(this@UpComingRecordActivity, EstateRuleActivity::class.java), 100
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        // This launch title is kept so that onActivityResult can restore it.
        title = intent.getStringExtra("ACTIVITY_TITLE")
        setupActionBarTitle(title)
        // 菜单选择
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectMenuTab(tab.position)
            }

            // Tapping the current tab again refreshes it without clearing the filters.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                binding.toolbarLayout.smartRefreshLayout.autoRefresh()
            }
        })
        // 初始化列表
        mAdapter = TransactionRecordAdapter(
            RecordViewTypes.CallBackHolder(object : ItemActionListener {
                override fun onChildAction(
                    view: View, position: Int, actionType: Int
                ) {
                    // Action 0 opens the item's detail page, but only when it has a non-empty URL;
                    // action -2 reloads the list.
                    when (actionType) {
                        0 -> {
                            // The item at that position is cast to RecordItem; any other item type
                            // there would throw.
                            val recordItem = mAdapter.items[position] as RecordViewTypes.RecordItem
                            val webUrl = recordItem.getRecord()?.DetailUrl
                            if (webUrl.isNullOrEmpty()) return
                            val intent = Intent(
                                this@UpComingRecordActivity, WebActivity::class.java
                            )
                            intent.putExtra("WEB_URL", webUrl)
                            startActivityForResult(intent, 200)
                        }

                        -2 -> {
                            binding.toolbarLayout.smartRefreshLayout.autoRefresh()
                        }
                    }
                }
            })
        )
        with(binding.toolbarLayout.recyclerView) {
            layoutManager = LinearLayoutManager(this@UpComingRecordActivity)
            addItemDecoration(DividerDecoration(this@UpComingRecordActivity).apply {
                setDividerSizeRes(this@UpComingRecordActivity, R.dimen.divider_size)
            })
            adapter = this@UpComingRecordActivity.mAdapter
        }
        // 下拉刷新
        with(binding.toolbarLayout.smartRefreshLayout) {
            // Both gestures go through loadMenus, so a refresh before any tabs exist retries the
            // menu fetch.
            setOnRefreshListener { loadMenus(true) }
            setOnLoadMoreListener { loadMenus(false) }
        }
        // 自定义筛选条件
        with(binding.headerLayout) {
            // Opening the panel copies the stored filters back into the inputs, so edits that were
            // never applied are dropped.
            iconImage.throttleClick {
                val visible = group.isVisible
                if (visible) {
                    iconImage.setImageResource(R.drawable.filter_closed)
                    group.visibility = View.GONE
                } else {
                    iconImage.setImageResource(R.drawable.filter_open)
                    group.visibility = View.VISIBLE
                    emailInput.setText(estateName)
                    phoneInput.setText(transactionNumber)
                    nameInput.setText(custKey)
                }
            }
            secondaryButton.throttleClick {
                clearFilters(false)
            }
            // Applying saves the inputs as filters, and the refresh then sends them with page 1.
            primaryButton.throttleClick {
                it.hideSystemBars()
                estateName = emailInput.text?.toString()
                transactionNumber = phoneInput.text?.toString()
                custKey = nameInput.text?.toString()
                binding.toolbarLayout.smartRefreshLayout.autoRefresh()
            }
        }
        // Starts the first menu load when the view is bound.
        loadMenus(true)
    }

    override fun genericViewBinding(): TabbedPageBinding {
        return TabbedPageBinding.inflate(layoutInflater)
    }
}

// Ignores clicks that come within 500 ms of the last handled one
private inline fun View.throttleClick(crossinline block: (View) -> Unit) {
    // Each call keeps its own timestamp, starting at 0 so the first click always passes. For
    // example, clicks at t, t+300 and t+600 ms run the block at t and t+600 only.
    var lastClickTime = 0L
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            block(it)
        }
    }
}
