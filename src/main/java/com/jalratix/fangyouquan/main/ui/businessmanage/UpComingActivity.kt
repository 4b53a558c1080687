/*
 * Shows a tabbed, paged list of pending deal items. It fetches the tab definitions once and builds
 * one tab per entry. Selecting a tab copies that entry's parameters into a shared request map and
 * then triggers a refresh. Refresh and load-more both go through loadMenus, which uses the
 * selected tab's type to pick one of three list loaders; each loader adds paging and filter
 * values, maps the response into adapter items and reports paging back through onListLoaded.
 * Filter inputs in a collapsible header reach the request only on confirm, and item actions open
 * detail pages, attachment previews or a pass/reject dialog whose success removes the row and
 * lowers the count.
 */
package com.jalratix.fangyouquan.main.ui.businessmanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.DividerDecoration
import app.base.ItemActionListener
import app.bill.holder.ActionSupport
import app.bill.holder.BillItem
import app.bill.holder.JsBatchItem
import app.bill.holder.SyBatchItem
import app.bill.holder.TodoBillItem
import app.bill.holder.CountTextHelper
import app.bill.holder.DealItemAdapter
import app.bill.holder.DealRepository
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.BatchJSData
import com.jalratix.fangyouquan.main.data.response.BatchSYData
import com.jalratix.fangyouquan.main.data.response.ComingMenuData
import com.jalratix.fangyouquan.main.data.response.MenuBean
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.TodoBillData
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.dialog.RejectDialog
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabbedPageBinding
import app.ui.ext.gone
import app.ui.ext.isVisible
import app.ui.ext.showToastRes
import app.ui.ext.showToastText
import app.ui.ext.visible
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.activity.ktx.hideSystemBars
import app.activity.ktx.setupActionBarTitle
import app.activity.ktx.updateActionBarTitle
import app.activity.ktx.launchActivity
import net.ResponseObserver
import app.coupon.dialog.finishPage
import app.coupon.dialog.scrollBackToPosition

/**
 * Setup starts in onViewBound, which wires the listeners and calls loadMenus; the tabs are created
 * only after the first successful menu response.
 */
class UpComingActivity : BaseVBActivity<TabbedPageBinding>() {

    /**
     * Filled once from the menu response, in the same order the tabs are added, so selectTab can
     * index it by the selected tab position.
     */
    private val menuList by lazy { arrayListOf<MenuBean>() }
    /**
     * Shared by every list request. selectTab clears it and seeds it with the selected tab's
     * parameters, then fillRequestParams adds paging and filter keys before each fetch.
     */
    private val requestParams by lazy { hashMapOf<String, Any?>() }
    private val viewModel: DealRepository by lazy { ViewModelProvider(this).get(DealRepository::class.java) }
    private lateinit var adapter: DealItemAdapter
    /**
     * Type of the selected tab; dispatchByMenuType routes on it, and while it is null no list
     * request is made.
     */
    private var menuType: String? = null
    /**
     * Set by selectTab and cleared at the end of onListLoaded, so only the first list response
     * after a tab switch gets the extra failure handling.
     */
    private var reloadPending = false
    /**
     * Advanced only when a page arrives successfully, so a failed load-more asks for the same page
     * again next time.
     */
    private var lastPageIndex = 0
    private var activityTitle: String? = null
    /**
     * Read from the intent and cleared as soon as a menu type matches it, so it only picks the
     * initial tab.
     */
    private var initialFlowType: String? = null
    /**
     * Held as a string; while it is null, fillRequestParams leaves the RuleId key out.
     */
    private var ruleId: String? = null

    /**
     * Filter values sent with each list request. They are written from the header inputs only when
     * confirm is pressed, and cleared on a tab switch.
     */
    var dealBatchNo: String? = null
    var estateExtName: String? = null
    var transactionNumber: String? = null
    var custKey: String? = null
    /**
     * Row count shown in the title; it is set from refresh page data and decremented when a
     * pass/reject removes a row.
     */
    var totalRows = 0

    /**
     * Handles results from every page launched through launcherResult, including the rule picker
     * and the web detail pages. Example: ESTATE_RULE 12 with a non-empty ESTATE_NAME stores ruleId
     * "12" and retitles the bar. A missing or zero rule keeps the current ruleId, but any OK
     * result still reloads the list.
     */
    override fun registerForActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode != Activity.RESULT_OK) return
        val ruleIdVal = activityResult.data?.getIntExtra("ESTATE_RULE", 0) ?: 0
        val ruleName = activityResult.data?.getStringExtra("ESTATE_NAME")
        if (ruleIdVal > 0 && !ruleName.isNullOrEmpty()) {
            ruleId = ruleIdVal.toString()
            updateActionBarTitle(ruleName)
        }
        // autoRefresh fires the refresh listener, which reaches loadMenus(true), so page 1 is
        // fetched with the current RuleId.
        binding.toolbarLayout.smartRefreshLayout.autoRefresh()
    }

    override fun genericViewBinding(): TabbedPageBinding = TabbedPageBinding.inflate(layoutInflater)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_estate_rule, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.estateRuleItem) {
            // Launched for a result so the chosen rule comes back through
            // registerForActivityResult.
            launcherResult.launch(Intent(this, EstateRuleActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        activityTitle = intent.getStringExtra("ACTIVITY_TITLE")
        setupActionBarTitle(activityTitle)
        initialFlowType = intent.getStringExtra("FLOW_TYPE")
        // Every selection change, including the one posted after the tabs are built, goes through
        // selectTab.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(binding.tabs.selectedTabPosition)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {}

            override fun onTabReselected(p0: TabLayout.Tab?) {}
        })
        // The item action codes map as follows: 21 and 31 open the dialog with isReject 1 for
        // types 2 and 3, while 2 and 3 open it with isReject 2; the type then picks cheDanPass or
        // qiGouPass.
        adapter = DealItemAdapter(ActionSupport(object : ItemActionListener {
            override fun onChildAction(view: View, pos: Int, action: Int) {
                when (action) {
                    21 -> showRejectDialog(2, 1, pos)
                    31 -> showRejectDialog(3, 1, pos)
                    2 -> showRejectDialog(2, 2, pos)
                    3 -> showRejectDialog(3, 2, pos)
                    // Detail pages open through launcherResult, so an OK result from them reloads
                    // the list; an item without a URL does nothing.
                    0, 1, 5, 6, 7, 41 -> {
                        val url = adapter.getItemAt(pos)?.detailUrl
                        if (url.isNullOrEmpty()) return
                        val intent = Intent(this@UpComingActivity, WebActivity::class.java).putExtra(
                            "WEB_URL", url
                        )
                        launcherResult.launch(intent)
                    }

                    -2 -> binding.toolbarLayout.smartRefreshLayout.autoRefresh()
                    // The preview opens only when the item carries a non-empty isFileRelations
                    // value.
                    100 -> {
                        val fileRelations = adapter.getItemAt(pos)?.isFileRelations
                        if (!fileRelations.isNullOrEmpty()) {
                            launchActivity(AttachmentPreviewActivity::class.java, "ATTACHMENT_PREVIEW" to fileRelations)
                        }
                    }
                }
            }

        }))
        binding.toolbarLayout.recyclerView.run {
            layoutManager = LinearLayoutManager(this@UpComingActivity)
            addItemDecoration(DividerDecoration(this@UpComingActivity).apply {
                setDividerSizeRes(this@UpComingActivity, R.dimen.divider_size)
            })
            adapter = this@UpComingActivity.adapter
        }
        // Both gestures go through loadMenus: pull-to-refresh asks for page 1, and load-more asks
        // for the page after lastPageIndex.
        binding.toolbarLayout.smartRefreshLayout.run {
            setOnRefreshListener {
                loadMenus()
            }
            setOnLoadMoreListener {
                loadMenus(false)
            }
        }

        // 500ms 内的重复点击忽略
        var lastScreenClick = 0L
        // Example: after a click accepted at 10000 ms, a click at 10400 is dropped because 400 is
        // not above 500, and one at 10501 goes through. The timestamp starts at 0, so the first
        // click passes.
        binding.headerLayout.iconImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastScreenClick > 500L) {
                lastScreenClick = currentTimeMillis
                toggleScreen()
            }
        }

        // Uses the same debounce for reset, which empties only the text boxes and leaves the
        // stored filter fields as they are.
        var lastResetClick = 0L
        binding.headerLayout.secondaryButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastResetClick > 500L) {
                lastResetClick = currentTimeMillis
                resetFilters(false)
            }
        }

        var lastConfirmClick = 0L
        // Confirm copies the header inputs into the filter fields and reloads page 1; an empty box
        // gives an empty string rather than null.
        binding.headerLayout.primaryButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastConfirmClick > 500L) {
                lastConfirmClick = currentTimeMillis
                it.hideSystemBars()
                binding.headerLayout.apply {
                    dealBatchNo = codeInput.text?.toString()
                    estateExtName = emailInput.text?.toString()
                    transactionNumber = phoneInput.text?.toString()
                    custKey = nameInput.text?.toString()
                }
                binding.toolbarLayout.smartRefreshLayout.autoRefresh()
            }
        }

        // On this first call there are no tabs yet, so it fetches the menu instead of a list.
        loadMenus()
    }

    /**
     * Collapsing hides the panel. Expanding shows it, shows the code box only on the tab whose
     * label equals the literal below, and refills the inputs from the last confirmed filters, so
     * unconfirmed edits are discarded.
     */
    private fun toggleScreen() {
        binding.headerLayout.apply {
            if (this.group.isVisible) {
                iconImage.setImageResource(R.drawable.triangle_right)
                group.visibility = View.GONE
                hintText.gone()
                codeInput.gone()
            } else {
                iconImage.setImageResource(R.drawable.triangle_sj)
                group.visibility = View.VISIBLE
                binding.tabs.run {
                    val text = getTabAt(selectedTabPosition)?.text
                    if (!text.isNullOrEmpty() && text == "结算中") {
                        hintText.visible()
                        codeInput.visible()
                    } else {
                        hintText.gone()
                        codeInput.gone()
                    }
                }
                codeInput.setText(dealBatchNo)
                emailInput.setText(estateExtName)
                phoneInput.setText(transactionNumber)
                nameInput.setText(custKey)
            }
        }
    }

    /**
     * @param type 2：撤单，3：弃购
     * @param isReject 1：通过，2：不通过
     */
    private fun showRejectDialog(type: Int, isReject: Int, pos: Int) {
        // setPass gets true only when isReject is 1, and the same isReject value is passed on as
        // the action of the submit call.
        RejectDialog().setPass(isReject == 1).setListener(object : RejectDialog.OnRejectListener {
            override fun onReject(dialog: View, reason: String?) {
                when (type) {
                    3 -> qiGouPass(isReject, reason, pos)
                    2 -> cheDanPass(isReject, reason, pos)
                }
            }
        }).show(supportFragmentManager)
    }

    /**
     * Filters and params are cleared before the new tab's parameters are copied in, so keys from
     * the previous tab never reach the next request.
     */
    private fun selectTab(targetPos: Int) {
        resetFilters(true)
        requestParams.clear()
        reloadPending = true
        val menu = menuList[targetPos]
        menuType = menu.Type
        menu.Parameters.forEach {
            requestParams[it.Key] = it.Value
        }
        binding.toolbarLayout.recyclerView.scrollBackToPosition(4)
        // The refresh this starts reaches dispatchByMenuType with the menuType just set.
        binding.toolbarLayout.smartRefreshLayout.autoRefresh()
    }

    /**
     * Once tabs exist, this only routes to a list loader. Otherwise it fetches the tab
     * definitions, and the first list load comes later through the tab selection.
     */
    private fun loadMenus(isRefresh: Boolean = true) {
        if (binding.tabs.tabCount > 0) {
            dispatchByMenuType(isRefresh)
            return
        }
        // Load-more is turned off while no tabs exist, since there is no list to page yet.
        binding.toolbarLayout.smartRefreshLayout.run {
            setEnableLoadMore(false)
            finishLoadMore()
        }
        viewModel.fetchDealAuditingMenu().subscribeWith(object : ResponseObserver<ComingMenuData>(exposeAuthCallback()) {
            override fun onSuccess(result: ComingMenuData?) {
                // An empty or missing menu leaves an empty list and no tabs, so the next refresh
                // requests the menu again.
                if (result == null || result.Menus.isEmpty()) {
                    adapter.loadItems(ArrayList<BillItem>(1), true)
                    return
                }
                binding.tabs.visibility = View.VISIBLE
                // The filter panel starts hidden (the other-business lists share it and have no filters).
                binding.headerLayout.container.visibility = View.VISIBLE
                binding.headerLayout.divider1.visibility = View.VISIBLE
                // Defaults to the first tab. Example: FLOW_TYPE "JIESUANING" matches a menu Type
                // "jiesuaning" without regard to case, and that position becomes the target.
                var target = 0
                for ((pos, menu) in result.Menus.withIndex()) {
                    menuList += menu
                    if (initialFlowType != null && menu.Type.equals(
                            initialFlowType, true
                        )
                    ) {
                        target = pos
                        initialFlowType = null
                    }
                    // Tabs are added unselected; the only selection is made after the loop,
                    // through the posted call.
                    binding.tabs.addTab(
                        binding.tabs.newTab().setText(menu.ShowText), false
                    )
                }
                binding.tabs.run {
                    // Runs on a later pass of the main thread's queue, after all tabs exist;
                    // selecting fires onTabSelected and so selectTab for the target.
                    post {
                        getTabAt(target)?.select()
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // No tabs are created on failure, so a later refresh retries the menu request.
                adapter.refresh(true)
            }
        }).also {
            viewModel.attach(it)
        }
    }

    /**
     * 签约中、调佣中、撤单中、弃购中、认购中
     */
    private fun loadTodoList(isRefresh: Boolean) {
        // Example: a refresh asks for page 1, and a load-more after page 3 was stored asks for
        // page 4.
        val pageIndex = if (isRefresh) 1 else lastPageIndex + 1
        fillRequestParams(pageIndex)
        viewModel.fetchTodoBills(requestParams)
            .subscribeWith(object : ResponseObserver<List<TodoBillData>>(exposeAuthCallback()) {
                override fun onSuccess(result: List<TodoBillData>?) {
                    // Stored only here, after a successful response.
                    lastPageIndex = pageIndex
                    val list = arrayListOf<TodoBillItem>()
                    result?.forEach { item ->
                        list += TodoBillItem(item)
                    }
                    adapter.loadItems(list, isRefresh)
                }

                override fun onPageData(pageData: PageData?) {
                    // Page data is how a successful load reaches onListLoaded with complete set to
                    // true.
                    onListLoaded(isRefresh, true, pageData)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    onListLoaded(isRefresh, false, null)
                    errorMsg?.let { showToastText(this@UpComingActivity, it) }
                }

            }).also {
                viewModel.attach(it)
            }
    }

    /**
     * 结算中
     */
    private fun loadSettlementList(isRefresh: Boolean) {
        // Uses the same paging and error flow as loadTodoList; only the request and the item type
        // differ.
        val pageIndex = if (isRefresh) 1 else lastPageIndex + 1
        fillRequestParams(pageIndex)
        viewModel.fetchComingJs(requestParams)
            .subscribeWith(object : ResponseObserver<List<BatchJSData>>(exposeAuthCallback()) {
                override fun onSuccess(result: List<BatchJSData>?) {
                    lastPageIndex = pageIndex
                    val list = arrayListOf<JsBatchItem>()
                    result?.forEach { item ->
                        list += JsBatchItem(item)
                    }
                    adapter.loadItems(list, isRefresh)
                }

                override fun onPageData(pageData: PageData?) {
                    onListLoaded(isRefresh, true, pageData)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    onListLoaded(isRefresh, false, null)
                    errorMsg?.let { showToastText(this@UpComingActivity, it) }
                }

            }).also {
                viewModel.attach(it)
            }
    }

    /**
     * 收佣中
     */
    private fun loadBeneficiaryList(isRefresh: Boolean) {
        // Uses the same paging and error flow as loadTodoList, with the beneficiary request and
        // SyBatchItem rows.
        val pageIndex = if (isRefresh) 1 else lastPageIndex + 1
        fillRequestParams(pageIndex)
        viewModel.fetchComingSy(requestParams)
            .subscribeWith(object : ResponseObserver<List<BatchSYData>>(exposeAuthCallback()) {
                override fun onSuccess(result: List<BatchSYData>?) {
                    lastPageIndex = pageIndex
                    val list = arrayListOf<SyBatchItem>()
                    result?.forEach { item ->
                        list += SyBatchItem(item)
                    }
                    adapter.loadItems(list, isRefresh)
                }

                override fun onPageData(pageData: PageData?) {
                    onListLoaded(isRefresh, true, pageData)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    onListLoaded(isRefresh, false, null)
                    errorMsg?.let { showToastText(this@UpComingActivity, it) }
                }

            }).also {
                viewModel.attach(it)
            }
    }

    /**
     * Called right before each fetch, on top of the tab parameters seeded by selectTab; the page
     * size is fixed at 10.
     */
    private fun fillRequestParams(pageIndex: Int) {
        requestParams.apply {
            this["PageIndex"] = pageIndex
            this["PageSize"] = 10
            // RuleId is dropped while unset, but the four filter keys are written every time,
            // holding null or an empty string when no filter applies.
            if (ruleId == null) {
                remove("RuleId")
            } else {
                put("RuleId", ruleId)
            }
            this["DealBatchNo"] = dealBatchNo
            this["EstateExtName"] = estateExtName
            this["TransactionNumber"] = transactionNumber
            this["CustKey"] = custKey
        }
    }

    /**
     * A null or unlisted menuType starts no request.
     */
    private fun dispatchByMenuType(isRefresh: Boolean) {
        when (menuType) {
            "qianyueing", "tiaoyonging", "chedaning", "qigouing", "rengouing" -> loadTodoList(isRefresh)

            "jiesuaning" -> loadSettlementList(isRefresh)

            "shouyonging" -> loadBeneficiaryList(isRefresh)
        }
    }

    /**
     * @param isRefresh 本次列表加载是否是刷新触发的
     * @param complete  本次请求是否成功返回了分页数据（onPageData），失败时为 false
     */
    private fun onListLoaded(isRefresh: Boolean, complete: Boolean, pageData: PageData?) {
        // The count comes only from refresh responses; a failed refresh sets it to 0 because
        // pageData is null.
        if (isRefresh) {
            totalRows = pageData?.rows ?: 0
            updateCountText()
            if (!complete) {
                binding.toolbarLayout.smartRefreshLayout.finishRefresh()
            }
        }
        // For the first load after a tab switch, a failure also resets the adapter and stops the
        // load-more indicator.
        if (reloadPending && !complete) {
            adapter.refresh(isRefresh)
            binding.toolbarLayout.smartRefreshLayout.finishLoadMore()
        }
        // Passes the paging info to the refresh layout and the list; this is skipped when the
        // request failed.
        pageData?.let {
            binding.toolbarLayout.smartRefreshLayout.finishPage(it, binding.toolbarLayout.recyclerView)
        }
        // Cleared whatever the outcome, so later loads on the same tab skip the block above.
        reloadPending = false
    }

    /**
     * Builds the title from fixed keys plus the current menuType and totalRows, and is called
     * again after each row removal.
     */
    fun updateCountText() {
        binding.titleText.run {
            visibility = View.VISIBLE
            text = CountTextHelper.formatCount("DealManager", "Auditing", menuType, totalRows)
        }
    }

    /**
     * 重置筛选条件
     */
    fun resetFilters(swtichTab: Boolean) {
        // With swtichTab true, on a tab change, it also collapses the panel and clears the stored
        // filters. With false, from the reset button, only the text boxes are emptied, so requests
        // keep the previous filters until confirm is pressed.
        binding.headerLayout.apply {
            if (swtichTab) {
                binding.root.hideSystemBars()
                iconImage.setImageResource(R.drawable.triangle_right)
                group.visibility = View.GONE
                hintText.gone()
                codeInput.gone()
                dealBatchNo = null
                estateExtName = null
                transactionNumber = null
                custKey = null
            }
            codeInput.setText(null)
            emailInput.setText(null)
            phoneInput.setText(null)
            nameInput.setText(null)
        }
    }

    /**
     * Reads the bill at pos; if there is no item or no wfBillNo, nothing is sent. The wfBillNo is
     * converted to Int for the submit call.
     */
    private fun cheDanPass(action: Int, remark: String?, pos: Int) {
        val bill = adapter.getItemAt(pos)?.todoBill
        val wfBillNo = bill?.wfBillNo ?: return
        lifecycleScope.launch {
            // onStart shows the loading dialog before the request, and catch dismisses it if the
            // flow throws.
            viewModel.submitPass(remark, action, wfBillNo.toInt()).onStart {
                loadingDialog()
            }.catch {
                dismissLoading()
            }.collect {
                resultProcessing(it, { res ->
                    if (res != null) {
                        showToastRes(this@UpComingActivity, if (action == 1) R.string.pass_succeeded else R.string.reject_succeeded)
                        // The count drops only if the adapter reports that the row was removed,
                        // which keeps totalRows in step with the list.
                        if (adapter.removeItemAt(pos)) {
                            totalRows--
                            updateCountText()
                        }
                    }
                })
            }
        }
    }

    /**
     * Same flow as cheDanPass, but it uses the submitQiGouPass call reached from type 3 dialogs.
     */
    private fun qiGouPass(action: Int, remark: String?, pos: Int) {
        val bill = adapter.getItemAt(pos)?.todoBill
        val wfBillNo = bill?.wfBillNo ?: return
        lifecycleScope.launch {
            viewModel.submitQiGouPass(remark, action, wfBillNo.toInt()).onStart {
                loadingDialog()
            }.catch {
                dismissLoading()
            }.collect {
                resultProcessing(it, { res ->
                    if (res != null) {
                        showToastRes(this@UpComingActivity, if (action == 1) R.string.pass_succeeded else R.string.reject_succeeded)
                        if (adapter.removeItemAt(pos)) {
                            totalRows--
                            updateCountText()
                        }
                    }
                })
            }
        }
    }
}
