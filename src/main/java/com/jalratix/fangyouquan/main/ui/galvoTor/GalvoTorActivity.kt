/*
 * Shows a paged, filterable list of GalvoTor records that reloads from the first page on every
 * resume and whenever a filter changes. The refresh layout's state drives the paging. request()
 * asks for page 1 while it is Refreshing and the next page otherwise, and the list observer uses
 * the same check to replace or append cells, so that state must still be set when results arrive.
 * Filters come from two drop-down menus, filled once the screen config loads, and from the
 * more-search dialog. All of them write into the shared galvoTorReq and then trigger autoRefresh.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.CellSupport
import adapter.ReportDetailAdapter
import app.fyq.ApiException
import app.cell2.BlankCellFactory
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.jalratix.fangyouquan.main.data.request.GalvoTorReq
import com.jalratix.fangyouquan.main.data.response.GalvoTorData
import com.jalratix.fangyouquan.main.data.response.GalvoTorScreenData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer
import com.jalratix.fangyouquan.main.widget.dropmenu.SingleMenu
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.DropMenuBinding2
import app.dropmenu.MenuTabData
import app.dropmenu.QueryListener
import app.dropmenu.applyKeyedQueries
import app.galvotor.cell.GalvoTorCell
import app.base.ItemSelectListener
import app.activity.ktx.launchActivity
import net.evtator.ResponseObserver
import refresh.finishLoad
import app.activity.ktx.initToolbar
import app.nav.DensityConverter
import app.adapter.GalvoTorViewModel

class GalvoTorActivity : BaseVBActivity<DropMenuBinding2>() {

    private val viewModel by viewModels<GalvoTorViewModel>()

    /**
     * Built on first use, either when screen config arrives or when the toolbar action is tapped.
     * The callback copies two keys into the request, and a key missing from the map sets that
     * field to null, clearing the filter.
     */
    private val moreSearchDialog by lazy {
        val searchCallback: (HashMap<String, String?>) -> Unit = {
            galvoTorReq.buildStyle = it["BuildStyle"]
            galvoTorReq.intentionEstate = it["IntentionEstate"]
            binding.listLayout.smartRefreshLayout.autoRefresh()
        }
        // A dialog the fragment manager re-created (after a rotation or a restore) takes the callback again.
        (supportFragmentManager.findFragmentByTag("MoreSearchDialog") as? MoreSearchDialog)?.also { it.searchCallback = searchCallback }
            ?: MoreSearchDialog(this, searchCallback)
    }

    /**
     * The single mutable request shared by request(), the dialog callback and the list observer.
     * Its pageIndex carries the paging position from one load to the next.
     */
    private val galvoTorReq by lazy {
        GalvoTorReq()
    }

    /**
     * The cell support forwards each click as the row position plus a view id, which onclick()
     * dispatches on.
     */
    private val adapter by lazy {
        val support = CellSupport().apply {
            setOnItemClick { position, action ->
                onclick(position, action)
            }
        }
        ReportDetailAdapter(support)
    }

    /**
     * Its items stay empty until the screen config observer calls setItems, and only then is it
     * added to the drop-menu container.
     */
    private val intentionMenu by lazy {
        SingleMenu(this).apply {
            setMenuCallback(IntentionMenuCallback(this@GalvoTorActivity))
        }
    }

    private val hopePriceMenu by lazy {
        SingleMenu(this).apply {
            setMenuCallback(HopePriceMenuCallback(this@GalvoTorActivity))
        }
    }

    /**
     * Assigned only when the assign action is tapped, and replaced with a new dialog on each tap.
     */
    private lateinit var assignCustomersDialog: AssignCustomersDialog

    private class IntentionMenuCallback(private val activity: GalvoTorActivity) : QueryListener {
        override fun onQueriesSelected(result: List<MenuQuery>) {
            // Stores the choice in the selected tab's data under IntentionReginName, which
            // request() reads back through getFilterHashMap. If no tab is selected, nothing is
            // stored, but the list still reloads.
            activity.binding.menuTab.selectedTabData?.also { data ->
                data.applyKeyedQueries(result, "意向区域", "IntentionReginName")
            }

            // Closes the open menu before reloading. The reload runs in the Refreshing state, so
            // it starts again from page 1 with the new filter.
            activity.binding.menuTab.release()
            activity.binding.listLayout.smartRefreshLayout.autoRefresh()

        }
    }

    private class HopePriceMenuCallback(private val activity: GalvoTorActivity) : QueryListener {
        override fun onQueriesSelected(result: List<MenuQuery>) {
            activity.binding.menuTab.selectedTabData?.also { data ->
                data.applyKeyedQueries(result, "资金预算", "HopeTotalPrice")
            }

            activity.binding.menuTab.release()
            activity.binding.listLayout.smartRefreshLayout.autoRefresh()
        }
    }

    private fun observeViewModel() {
        viewModel.galvoTorDataResult.observe(this, object :
            ResponseObserver<List<GalvoTorData>>(exposeAuthCallback()) {
            override fun onError(apiThrowable: ApiException) {
                dismissLoading()

                val smartRefreshLayout = binding.listLayout.smartRefreshLayout
                // A failed refresh only ends the animation. A failed load-more steps back the page
                // that request() advanced, so a retry asks for the same page: pageIndex 3 after
                // the failed call becomes 2, and the next load-more requests 3 again.
                if (smartRefreshLayout.state == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh()
                } else {
                    galvoTorReq.pageIndex -= 1
                    smartRefreshLayout.finishLoadMore()
                }

                // Rows already loaded are kept on error, and the blank placeholder appears only
                // when there is nothing to show.
                if (adapter.items.isEmpty()) {
                    adapter.submitItems(listOf(BlankCellFactory()))
                }
            }

            override fun onContent(content: List<GalvoTorData>) {
                dismissLoading()

                if (content.isNotEmpty()) {
                    val cells = content.map { GalvoTorCell(it) }
                    // On refresh the new cells replace the list, and on load-more they are
                    // appended: 10 shown rows plus 10 new ones give 20.
                    if (binding.listLayout.smartRefreshLayout.state == RefreshState.Refreshing) {
                        adapter.submitItems(cells)
                    } else {
                        adapter.submitItems(adapter.items + cells)
                    }
                } else {
                    // An empty load-more page leaves the list unchanged, while an empty refresh
                    // swaps in the blank placeholder.
                    val smartRefreshLayout = binding.listLayout.smartRefreshLayout
                    if (smartRefreshLayout.state == RefreshState.Refreshing) {
                        adapter.submitItems(listOf(BlankCellFactory()))
                    }
                }

            }

            override fun onPage(page: PageData) {
                // The server's page index overrides the local counter before finishLoad ends the
                // loading state using the page data.
                galvoTorReq.pageIndex = page.pageIndex
                binding.listLayout.apply {
                    finishLoad(smartRefreshLayout, page, recyclerView)
                }
            }
        })

        viewModel.galvoTorScreenResult.observe(this, object :
            ResponseObserver<GalvoTorScreenData>() {
            // Config errors are ignored, so the drop menus stay unfilled and tab taps do nothing.
            override fun onError(apiThrowable: ApiException) {

            }

            override fun onContent(content: GalvoTorScreenData) {
                content.buildStyleConfig?.also {
                    moreSearchDialog.setBuildStyleConfig(it)
                }

                // Null names or values become empty strings, and the name serves as both the label
                // and the third field.
                val intentionReginNameConfig = content.intentionReginNameConfig?.map {
                    MenuContent(
                        MenuQuery(it.name ?: "", it.value ?: "", it.name ?: "", null, null)
                    )
                } ?: emptyList()
                val hopeTotalPriceConfig = content.hopeTotalPriceConfig?.map {
                    MenuContent(
                        MenuQuery(it.name ?: "", it.value ?: "", it.name ?: "", null, null)
                    )
                } ?: emptyList()

                intentionMenu.setItems(intentionReginNameConfig)
                hopePriceMenu.setItems(hopeTotalPriceConfig)

                // Positions 0 and 1 match the tab order set in onViewBound. TabClickListener waits
                // until both menus have been added.
                binding.dropMenuContainer.apply {
                    addMenuItem(0, intentionMenu)
                    addMenuItem(1, hopePriceMenu)
                }
            }
        })
    }

    private fun onclick(position: Int, action: Int) {
        // Guards against a click on a position that no longer exists after the list has been
        // replaced.
        if (position !in adapter.items.indices) {
            return
        }

        val cell = adapter.items[position]
        if (cell is GalvoTorCell) {
            val data = cell.data
            when (action) {
                // Each action is a clicked view id, and only GalvoTorCell rows carry data to act
                // on.
                R.id.flow_pool_edit -> {
                    launchActivity(
                        this,
                        GalvoTorEditActivity::class.java,
                        "DemandId" to data.custDemandId
                    )
                }
                R.id.flow_pool_assign -> {
                    // Once the assignment finishes, the callback reloads the list. The two ids
                    // reach the dialog through its arguments bundle.
                    assignCustomersDialog = AssignCustomersDialog {
                        binding.listLayout.smartRefreshLayout.autoRefresh()
                    }.apply {
                        arguments = bundleOf(
                            "QudaoCustId" to data.qudaoCustId,
                            "DeptCustId" to data.deptCustId,
                        )
                    }
                    assignCustomersDialog.show(supportFragmentManager, "AssignCustomersDialog")
                }
                R.id.flow_pool_record -> {
                    launchActivity(
                        this,
                        AllocationRecordActivity::class.java,
                        "DeptCustId" to data.deptCustId,
                        "QudaoCustId" to data.qudaoCustId
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun request() {
        val smartRefreshLayout = binding.listLayout.smartRefreshLayout
        // First page on refresh, next page on load more
        galvoTorReq.pageIndex = if (smartRefreshLayout.state == RefreshState.Refreshing) {
            1
        } else {
            galvoTorReq.pageIndex + 1
        }

        // A tab with no selection yields null here, which clears that filter. The fields set by
        // the more-search dialog stay untouched.
        val map = binding.menuTab.getFilterHashMap()
        galvoTorReq.apply {
            IntentionReginName = map["IntentionReginName"]
            HopeTotalPrice = map["HopeTotalPrice"]
        }
        viewModel.getAppCustomerGalvoTor(galvoTorReq)
    }

    override fun genericViewBinding(): DropMenuBinding2 {
        return DropMenuBinding2.inflate(layoutInflater).also { binding = it }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_more_search, menu)
        val item = menu.findItem(R.id.more_search)
        // The item is drawn by its action view, so the click listener goes on that view. The right
        // padding converts 10 dp to pixels.
        val menuView = item.actionView as AppCompatTextView
        menuView.setTextColor(Color.parseColor("#0076FF"))
        menuView.setPadding(0, 0, DensityConverter(baseContext).dpToPx(10f).toInt(), 0)
        menuView.text = "更多搜索"

        menuView.setOnClickListener {
            moreSearchDialog.show(supportFragmentManager, "MoreSearchDialog")
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen shows the loading dialog and reloads from page 1. Both list
        // observer callbacks dismiss the dialog.
        loadingDialog()
        binding.listLayout.smartRefreshLayout.autoRefresh()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        initToolbar("流量池")
        // The observers are registered before the config request below, so its result is not
        // missed.
        observeViewModel()

        binding.apply {
            // Sets up two tabs, each starting with an empty filter map.
            menuTab.setup(2, TabClickListener(this))

            menuTab.setData(
                listOf(
                    MenuTabData("意向区域", HashMap<String, String>()),
                    MenuTabData("资金预算", HashMap<String, String>()),
                )
            )

            // Both events call the same request(), which tells them apart by the layout state.
            listLayout.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    request()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    request()
                }
            })
            listLayout.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@GalvoTorActivity.adapter
            }
        }

        // Loads the options for the drop menus and the more-search dialog. The list itself is
        // loaded in onResume.
        viewModel.getCustomerDemandConfig()
    }

    private class TabClickListener(private val binding: DropMenuBinding2) : ItemSelectListener {
        override fun onItemSelected(view: View, pos: Int) {
            // Taps are ignored until both menus are in the container, and pos selects the menu at
            // that index.
            if (binding.dropMenuContainer.childCount < 2) {
                return
            }
            val menu: DropMenuContainer = binding.dropMenuContainer
            menu.showMenu(pos)
        }
    }
}
