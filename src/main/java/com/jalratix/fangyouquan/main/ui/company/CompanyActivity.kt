/*
 * Shows a paged company list with pull-to-refresh and load-more, filtered by the search text, a
 * contract-status menu and a two-level manager picker. Every filter change, search action and
 * RESULT_OK from a launched screen goes through autoRefresh, whose listener calls
 * loadCompanyList(true) with the current search text, empId and queryValue. The first manager
 * level is fetched once and cached through dockerLoaded, while the second level is fetched again
 * for each first-level pick. With the SearchCompany extra set, rows are CompanyCell and a
 * SEARCH_VALUE callback returns the chosen company to the caller instead of opening other screens.
 */
package com.jalratix.fangyouquan.main.ui.company

import adapter.AgentAdapter
import adapter.CellSupport as AgentAdapterBuilder
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.cell2.CellFactory
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ReqCompanyLevel
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.RespCompanyLevelData
import com.jalratix.fangyouquan.main.ui.company.store.SearchStoreActivity
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import com.jalratix.fangyouquan.main.ui.company.vip.NowVipActivity
import app.ui.binding.SearchFieldBinding
import main.ui.cells.CompanyCell
import main.ui.cells.CompanyLevelItem
import app.activity.ktx.hideKeyboard
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.activity.ktx.launchActivity as navigateTo
import net.ResponseObserver as PageObserver
import org.jetbrains.anko.alert
import docker.picker.DockerPopupWindow
import docker.picker.MenuPopupWindow
import refresh.finishLoad
import refresh.finishLoadFailed
import refresh.showEmptyPage
import res.R
import app.ui.ext.showToastText
import app.prefs.getPref as getPreference
import app.image.GlideImageDisplay
import app.activity.ktx.setupToolbar
import app.viewmodel.DeptViewModel
import app.viewmodel.SearchMenuRepository

class CompanyActivity : BaseVBActivity<SearchFieldBinding>() {

    private val companyViewModel: DeptViewModel by viewModels()

    private val configViewModel: SearchMenuRepository by viewModels()

    /**
     * Registered as a property initializer so it exists before the activity starts. Only RESULT_OK
     * from the edit and VIP screens reloads the list, and any other result leaves it as it is.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            binding.layoutSmart.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Resolved lazily because the intent can only be read once the activity exists. A missing
     * extra counts as false. The value picks the cell type and hides the add menu.
     */
    private val isSearchLazy: Boolean by lazy {
        intent?.getBooleanExtra("SearchCompany", false) ?: false
    }

    private val adapterLazy: AgentAdapter by lazy {
        val builder = AgentAdapterBuilder()
        builder.setImageDisplay(GlideImageDisplay(this))
        builder.setOnChildClickListener(this::clickCallback)
        AgentAdapter(builder)
    }

    /**
     * One-based. loadCompanyList moves it before each request, steps it back after a failed
     * load-more, and replaces it with the server's pageIndex when page data arrives.
     */
    private var pageIndex = 1
    /**
     * Null until a manager is picked, and sent as CurrentEmpId on every list request.
     */
    private var empId: String? = null

    private val dockerPopupLazy: DockerPopupWindow by lazy {
        DockerPopupWindow(this)
    }

    /**
     * Set true only after the first-level manager list loads, and reset to false on error so the
     * next click fetches again.
     */
    var dockerLoaded: Boolean = false
    /**
     * Always starts with a default DockerData() entry ahead of any fetched managers. endDockers
     * keeps the same layout for the second level.
     */
    val startDockers = ArrayList<DockerData>()
    val endDockers = ArrayList<DockerData>()

    /**
     * Empty until a contract-status item is picked, and sent as ContractStatus.
     */
    var queryValue: String = ""

    private val spinnerPopupLazy: MenuPopupWindow by lazy {
        MenuPopupWindow(this).also { popup ->
            popup.setOnItemSelectedListener { item ->
                if (item.query.text == "不限") {
                    binding.spinner.setText(resources.getString(R.string.contract_status))
                } else {
                    binding.spinner.setText(item.query.text)
                }
                val isChangedValue =
                    binding.spinner.text != resources.getString(R.string.contract_status)
                updateFilterStyle(isChangedValue, binding.spinner)
                queryValue = item.query.value
                binding.layoutSmart.smartRefreshLayout.autoRefresh()
                popup.dismiss()
            }
        }
    }

    /**
     * pos indexes adapterLazy.data. type is either a clicked view id or SEARCH_VALUE. Each branch
     * acts only when the row has the expected cell class, and a mismatch does nothing. Any other
     * type on a CompanyLevelItem opens SearchStoreActivity.
     */
    private fun clickCallback(pos: Int, type: Int) {
        val item = adapterLazy.data[pos]
        if (type == R.id.tv_edit) {
            when (item) {
                is CompanyLevelItem -> {
                    // A canEdit of true sends UPDATE_TYPE 2. false or null sends 1.
                    val updateType = if (item.data.canEdit == true) 2 else 1
                    val intent = Intent(this, UpdateCompanyActivity::class.java)
                        .putExtra("UPDATE_TYPE", updateType)
                        .putExtra("DEPT_ID", item.data.deptId)
                    resultLauncher.launch(intent)
                }
            }
        } else if (type == R.id.tv_store) {
            when (item) {
                is CompanyLevelItem -> {
                    navigateTo(
                        this,
                        StoreActivity::class.java,
                        "DEPT_ID" to item.data.deptId
                    )
                }
            }
        } else if (type == R.id.tv_vip) {
            when (item) {
                is CompanyLevelItem -> {
                    val intent = Intent(this, NowVipActivity::class.java)
                        .putExtra("COMPANY_NAME", item.data.companyName)
                        .putExtra("DEPT_ID", item.data.deptId)
                    resultLauncher.launch(intent)
                }
            }
        } else if (type == R.id.tv_delete) {
            when (item) {
                is CompanyLevelItem -> confirmDelete(item.data.deptId)
            }
        } else if (type == SEARCH_VALUE) {
            when (item) {
                is CompanyCell -> {
                    val intent = Intent().apply {
                        putExtra("COMPANY_ID", item.data.deptId)
                        putExtra("COMPANY_NAME", item.data.companyName)
                    }
                    // Returns result code 100 rather than RESULT_OK, so the caller must test for
                    // 100.
                    setResult(100, intent)
                    finish()
                }
            }
        } else {
            when (item) {
                is CompanyLevelItem -> {
                    navigateTo(
                        this,
                        SearchStoreActivity::class.java,
                        "DEPT_ID" to item.data.deptId,
                        "COMPANY_NAME" to item.data.companyName
                    )
                }
            }
        }
    }

    private fun loadSearchConfig() {
        configViewModel.loadSearchConfigs(
            listOf("ContractStatus")
        ) {
            // Only the first returned config is used. A missing one gives an empty menu.
            val menuList = it.getOrNull(0)?.changeToMenuContentList() ?: emptyList()
            spinnerPopupLazy.setStartItems(menuList)
        }
    }

    /**
     * The flow is collected in lifecycleScope, so it is cancelled with the activity. Only a
     * payload of exactly true shows the toast and refreshes the list.
     */
    fun delCompany(deptId: String) {
        loadingDialog()
        companyViewModel.deleteCompany(deptId)
            .onStart {
                loadingDialog()
            }
            .onCompletion {
                dismissLoading()
            }
            .onEach {
                resultProcessing(it, { success ->
                    if (success == true) {
                        showToastText("删除公司成功")
                        binding.layoutSmart.smartRefreshLayout.autoRefresh()
                    }
                })
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Nothing is deleted until the positive button is pressed. The negative button only closes the
     * dialog.
     */
    private fun confirmDelete(deptIds: String) {
        alert("是否删除公司") {
            positiveButton("确定") {
                delCompany(deptIds)
            }
            negativeButton("取消") {
            }
            show()
        }
    }

    private fun loadCompanyList(isRefresh: Boolean) {
        // For example, a load-more from page 3 requests page 4, and if that fails, onFailure sets
        // it back to 3. A refresh always asks for page 1 and stays at 1 on failure.
        pageIndex = if (isRefresh) 1 else (pageIndex + 1)
        val flow = companyViewModel.getCompanyLevel(
            ReqCompanyLevel(
                pageIndex = pageIndex,
                companyName = binding.searchField.text.toString(),
                CurrentEmpId = empId,
                ContractStatus = queryValue
            )
        )
        // The subscription is handed to the ViewModel through addDisposable, so its lifetime is
        // managed there and not by this activity.
        val disposable = flow.subscribeWith(object : PageObserver<List<RespCompanyLevelData>>(exposeAuthCallback()) {
            override fun onFailure(code: Int, msg: String?) {
                if (msg != null) {
                    showToastText(msg)
                }
                binding.layoutSmart.smartRefreshLayout.finishLoadFailed(pageIndex)
                if (!isRefresh) pageIndex -= 1
            }

            override fun onPageData(data: PageData?) {
                if (data != null) {
                    pageIndex = data.pageIndex
                    binding.layoutSmart.smartRefreshLayout.finishLoad(data, binding.layoutSmart.recyclerView)
                }
                showEmptyPage(data)
            }

            override fun onSuccess(data: List<RespCompanyLevelData>?) {
                if (data != null) {
                    // Search mode builds CompanyCell rows, which clickCallback answers for
                    // SEARCH_VALUE. Otherwise it builds CompanyLevelItem rows with their edit,
                    // store, VIP and delete actions.
                    val items = if (isSearchLazy) {
                        data.map { item -> CompanyCell(item) }
                    } else {
                        data.map { item -> CompanyLevelItem(item) }
                    }
                    adapterLazy.setPageData(pageIndex, items)
                }
            }
        })
        companyViewModel.addDisposable(disposable)
    }

    /**
     * Called once from initViews with isPopup false, which prefetches silently, and on each filter
     * click with true. Once loaded, the cached list goes straight to the popup with no request.
     */
    private fun getStartManager(isPopup: Boolean) {
        if (dockerLoaded) {
            showDockerPopup(startDockers)
            return
        }
        if (isPopup) loadingDialog()
        // Seeds the default entry while loading. The success path clears and re-adds it, so the
        // list holds exactly one default entry followed by the fetched managers.
        startDockers.clear()
        startDockers.add(DockerData())
        lifecycleScope.launch {
            companyViewModel.getDockerManager(null).collect { response ->
                resultProcessing(response, { list ->
                    dockerLoaded = true
                    startDockers.clear()
                    startDockers.add(DockerData())
                    if (!list.isNullOrEmpty()) {
                        startDockers.addAll(list)
                    }
                    if (isPopup) {
                        dismissLoading()
                        showDockerPopup(startDockers)
                    }
                }, errorCallBack = { error ->
                    dockerLoaded = false
                    if (isPopup) {
                        dismissLoading()
                    }
                    error?.message?.let { showToastText(it) }
                })
            }
        }
    }

    /**
     * autoRefresh here triggers the first page load. The manager prefetch and the status config
     * load run next, independently of it.
     */
    private fun initViews() {
        binding.searchField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(textView)
                binding.layoutSmart.smartRefreshLayout.autoRefresh()
            }
            // Returns true for every editor action, so all of them are consumed, but only
            // IME_ACTION_SEARCH hides the keyboard and reloads.
            true
        }
        binding.layoutSmart.apply {
            recyclerView.setAdapter(adapterLazy)
            smartRefreshLayout.apply {
                setOnRefreshListener { _ ->
                    loadCompanyList(true)
                }
                setOnLoadMoreListener { _ ->
                    loadCompanyList(false)
                }
                autoRefresh()
            }
        }
        // Works as a toggle. Closing restyles the label from its current text. Opening highlights
        // it and closes the status popup, whose label is restyled from its own text. The spinner
        // listener below mirrors this.
        binding.tvDockerManager.setOnClickListener {
            getStartManager(true)
            if (dockerPopupLazy.isShowing) {
                val isChangedValue =
                    binding.tvDockerManager.text != resources.getString(R.string.docker_manager)
                updateFilterStyle(isChangedValue, binding.tvDockerManager)
                dockerPopupLazy.dismiss()
            } else {
                dockerPopupLazy.showAsDropDown(binding.divider)
                updateFilterStyle(true, binding.tvDockerManager)
                val isChangedValue =
                    binding.spinner.text != resources.getString(R.string.contract_status)
                updateFilterStyle(isChangedValue, binding.spinner)
                spinnerPopupLazy.dismiss()
            }
        }
        getStartManager(false)
        binding.spinner.setOnClickListener {
            if (spinnerPopupLazy.isShowing) {
                val isChangedValue =
                    binding.spinner.text != resources.getString(R.string.contract_status)
                updateFilterStyle(isChangedValue, binding.spinner)
                spinnerPopupLazy.dismiss()
            } else {
                spinnerPopupLazy.showAsDropDown(binding.divider)
                updateFilterStyle(true, binding.spinner)
                val isChangedValue =
                    binding.tvDockerManager.text != resources.getString(R.string.docker_manager)
                updateFilterStyle(isChangedValue, binding.tvDockerManager)
                dockerPopupLazy.dismiss()
            }
        }
        loadSearchConfig()
    }

    /**
     * Red text with a red arrow marks an active filter, and grey marks the placeholder. Bounds are
     * set to the drawable's minimum size because setCompoundDrawables draws with the bounds it is
     * given. A null drawable clears the right-hand icon.
     */
    fun updateFilterStyle(isChangedValue: Boolean, view: AppCompatTextView) {
        view.setTextColor(Color.parseColor(if (isChangedValue) "#E95533" else "#666666"))
        ContextCompat.getDrawable(
            this,
            if (isChangedValue) R.drawable.ic_arrow_down_red
            else R.drawable.ic_arrow_down_gray
        )?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }.apply {
            view.setCompoundDrawables(null, null, this, null)
        }
    }

    /**
     * Both callbacks are registered again on every call. A first-level pick sets empId and
     * refreshes at once. If that pick has an empty empId, the popup closes with the selected text;
     * otherwise the second level is fetched into the same popup.
     */
    fun showDockerPopup(list: List<DockerData>) {
        dockerPopupLazy.setStartCallback { item ->
            empId = item.empId
            binding.layoutSmart.smartRefreshLayout.autoRefresh()
            if (item.empId.isEmpty()) {
                binding.tvDockerManager.text = dockerPopupLazy.getSelectedText()
                val isChangedValue =
                    binding.tvDockerManager.text != resources.getString(R.string.docker_manager)
                updateFilterStyle(isChangedValue, binding.tvDockerManager)
                dockerPopupLazy.dismiss()
            } else {
                getEndManager(item.empId, dockerPopupLazy)
            }
        }
        // An empty end entry keeps the first-level empId, so choosing the default entry filters by
        // the first-level manager alone. The list is then refreshed again.
        dockerPopupLazy.setEndCallback { endItem ->
            if (endItem.empId.isNotEmpty()) empId = endItem.empId
            binding.tvDockerManager.text = dockerPopupLazy.getSelectedText()
            val isChangedValue =
                binding.tvDockerManager.text != resources.getString(R.string.docker_manager)
            updateFilterStyle(isChangedValue, binding.tvDockerManager)
            dockerPopupLazy.dismiss()
            binding.layoutSmart.smartRefreshLayout.autoRefresh()
        }
        dockerPopupLazy.setStartData(list)
        // endDockers still holds the last second-level result. It is restored only when that
        // result is non-empty.
        if (endDockers.isNotEmpty()) {
            dockerPopupLazy.setEndData(endDockers)
        }
    }

    /**
     * The default entry is added first, and the popup receives the list even on error, so the
     * second level then shows only that entry.
     */
    private fun getEndManager(empId: String, popupWindow: DockerPopupWindow) {
        endDockers.clear()
        endDockers.add(DockerData())
        lifecycleScope.launch {
            companyViewModel.getDockerManager(empId).collect { response ->
                resultProcessing(response, { list ->
                    if (!list.isNullOrEmpty()) {
                        endDockers.addAll(list)
                    }
                    popupWindow.setEndData(endDockers)
                }, errorCallBack = { error ->
                    popupWindow.setEndData(endDockers)
                    error?.message?.let { showToastText(it) }
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add action appears only when the IsAddCompany preference is true and the screen is
        // not in search mode.
        if (getPreference("IsAddCompany", false) && !isSearchLazy) {
            menuInflater.inflate(R.menu.menu_company_add, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            // Not started through resultLauncher, so this screen's result does not trigger a
            // refresh.
            navigateTo(this, UpdateCompanyActivity::class.java)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the toolbar title before initViews binds the listeners and starts the first load.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        setupToolbar("公司管理")
        initViews()
    }

    override fun genericViewBinding(): SearchFieldBinding = SearchFieldBinding.inflate(layoutInflater)

    companion object {
        // Compared in clickCallback alongside view ids such as R.id.tv_edit.
        const val SEARCH_VALUE = 1
    }
}

// The list and the two filters, under the names this screen reads.
private val SearchFieldBinding.layoutSmart get() = headerInclude
private val SearchFieldBinding.tvDockerManager get() = titleText
private val SearchFieldBinding.spinner get() = subtitleText
