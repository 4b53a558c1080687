/*
 * Shows a paged house list that can be narrowed by tag chips, drop-down filter tabs built from
 * server search items, and a search field. Every filter writes into one shared QueryParams, and
 * most of them then call autoRefresh on the refresh layout. The layout's onRefresh and onLoadMore
 * callbacks set the page index, build a query map from that state and pass it to loadHouseList.
 * loadHouseList then updates the adapter, syncs or rolls back the page index, and closes the
 * refresh indicator. When the activity is opened with a nonzero rule_id, the filter views are
 * hidden and each request carries RuleId.
 */
package com.jalratix.fangyouquan.main.ui.carefully

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dropmenu.QueryListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.jalratix.fangyouquan.main.widget.dropmenu.DoubleMenu
import com.jalratix.fangyouquan.main.widget.dropmenu.EstateMoreMenu
import com.jalratix.fangyouquan.main.widget.dropmenu.SingleMenu
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.DropMenuBinding
import app.nav.QueryParams
import app.network.ImageLoader
import app.house.GridSpacingDecoration
import app.house.HouseListAdapter
import app.house.HouseViewModel
import app.house.TagAdapter
import app.activity.ktx.hideSystemBars
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.base.ItemSelectListener
import app.activity.ktx.launchActivity as navigate
import res.Drawables
import app.res.ViewIds
import app.viewmodel.EstateMoreMenuViewModel
import app.prefs.ActivityUtil.setTitleBar
import app.ui.ext.setGone
import app.coupon.dialog.SimpleTextWatcher

class CarefullyActivity : BaseVBActivity<DropMenuBinding>() {

    /**
     * One image request shared by the list adapter, so every house image gets the same
     * placeholder, error and fallback drawables and is cropped to fill with corners rounded by 20.
     */
    private val glideRequest by lazy {
        ImageLoader.with(this)
            .asDrawable()
            .placeholder(Drawables.imagePlaceholder)
            .error(Drawables.imageError)
            .fallback(Drawables.imageError)
            .transform(CenterCrop(), RoundedCorners(20))
    }

    /**
     * This is the single mutable query state read by every request and written by the tags, menus,
     * search text and paging; setCustomOnly(true) is applied once, when it is first used.
     */
    private val filterModel: QueryParams by lazy {
        QueryParams().apply {
            setCustomOnly(true)
        }
    }

    private val searchViewModel by viewModels<EstateMoreMenuViewModel>()
    private val houseViewModel by viewModels<HouseViewModel>()

    private val tagAdapter by lazy {
        // A tap on a tag item toggles that tag name in the filter, then refreshes so the list
        // reloads from page 1.
        TagAdapter { view, tagType ->
            if (view.id == ViewIds.tagItem) {
                filterModel.toggleTag(tagType.tagName)
                binding.flTabSelect.refreshLayout.autoRefresh()
            }

        }
    }

    private val houseAdapter by lazy {
        // A house click opens the detail screen, passing the house's HouseId under the key
        // "HOUSE_ID".
        HouseListAdapter(glideRequest) { _, houseResponse ->
            navigate(CarefullyDetailActivity::class.java, "HOUSE_ID" to houseResponse.HouseId)
        }
    }

    override fun genericViewBinding() = DropMenuBinding.inflate(layoutInflater)

    private fun loadHouseTags() {
        // The tag row is hidden when the call returns a non-200 code or an empty or null list;
        // otherwise the tags are submitted after the view model assigns their backgrounds.
        houseViewModel.getHouseTags()
            .onEach { result ->
                if (result.rtnCode == 200) {
                    val tags = result.content
                    if (tags.isNullOrEmpty()) {
                        binding.rvMainList.setGone()
                    } else {
                        tagAdapter.submitTags(houseViewModel.assignTabBackgrounds(tags))
                    }
                } else {
                    binding.rvMainList.setGone()
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun observeTabs() {
        // Only the first search item's tab list is used, and an empty list returns without
        // building tabs. Tab position i opens panel i in flVp, and the tab's Value picks the menu
        // kind: "District" gets the two-level menu, "More" the extra-filter menu, anything else a
        // single list.
        searchViewModel.fetchSearchItems("HouseList").observe(this) { items ->
            val tabs = items.firstOrNull()?.tabNameList()
            if (tabs.isNullOrEmpty()) return@observe
            with(binding) {
                menuTab.initTabs(tabs.size, object : ItemSelectListener {
                    override fun onItemSelected(view: View, position: Int) {
                        flVp.showMenu(position)
                    }
                })
                menuTab.setTabTexts(tabs.map { it.Text })
                // Gives the panel container a callback from the tab bar so closing a panel is
                // reported back to the tabs.
                flVp.setCallBack(menuTab.asCloseCallback())
            }
            tabs.forEachIndexed { index, tab ->
                val menus = tab.menuContents
                when (tab.Value) {
                    "District" -> showDistrictMenu(menus, index, tab.Text)
                    "More" -> showMoreMenu(menus, index)
                    else -> showSingleMenu(menus, index, tab.Text)
                }
            }
        }
    }

    /**
     * Reads 0 when the extra is absent, and 0 means the list is not tied to a rule.
     */
    private val ruleId by lazy {
        intent.getIntExtra("rule_id", 0)
    }

    // A list opened for a specific rule shows no search, tag or filter views
    private fun hideViewsForRule() {
        if (ruleId != 0) {
            binding.run {
                etText.setGone()
                rvMainList.setGone()
                menuTab.setGone()
                flVp.setGone()
            }
        }
    }

    /**
     * The refresh listener is registered before the final autoRefresh, because autoRefresh
     * triggers onRefresh and that first load needs the listener in place.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        setTitleBar(this, "严选必卖")
        hideViewsForRule()
        bindListeners()
        binding.rvMainList.run {
            adapter = tagAdapter
            addItemDecoration(GridSpacingDecoration())
        }
        binding.flTabSelect.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = houseAdapter
        }
        binding.flTabSelect.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the query is built. If the load fails, loadHouseList
                // steps it back.
                filterModel.pageIndex = filterModel.pageIndex + 1
                val params = filterModel.buildQueryMap(false)
                loadHouseList(params)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 1, which loadHouseList uses to decide whether this is
                // the first page.
                filterModel.pageIndex = 1
                val query = filterModel.buildQueryMap(false)
                loadHouseList(query)
            }

        })
        observeTabs()
        loadHouseTags()
        binding.flTabSelect.refreshLayout.autoRefresh()
    }


    private fun showSingleMenu(dataList: List<MenuContent>, index: Int, fallback: String) {
        SingleMenu(this).apply {
            setItems(dataList)
            setMenuCallback(object : QueryListener {
                override fun onQueriesSelected(selections: List<MenuQuery>) {
                    // Only the first selection is read. When it is "不限", the tab goes back to its
                    // original title, passed in as fallback.
                    val current = selections[0].text
                    binding.menuTab.setTabText(index, if (current == "不限") fallback else current)
                    filterModel.setFilters(selections)
                    binding.flTabSelect.refreshLayout.autoRefresh()
                }

            })
            binding.flVp.addMenuItem(index, this)
        }
    }

    private fun showDistrictMenu(dataList: List<MenuContent>, index: Int, hint: String) {
        DoubleMenu(this).apply {
            setMenuContents(dataList)
            setSelectionListener(object : QueryListener {
                override fun onQueriesSelected(selections: List<MenuQuery>) {
                    // The label depends on the values: ("Area A","a"),("Street B","") gives "Area
                    // A"; both values set gives "Area A-Street B"; an empty first value gives the
                    // hint.
                    if (selections.size > 1) {
                        val label = when {
                            selections[0].value.isEmpty() -> hint
                            selections[1].value.isEmpty() -> selections[0].text
                            else -> "${selections[0].text}-${selections[1].text}"
                        }
                        binding.menuTab.setTabText(index, label)
                    } else {
                        val selectedText = selections[0].text
                        binding.menuTab.setTabText(index, if (selectedText == "不限") hint else selectedText)
                    }
                    filterModel.setRegionFilters(selections)
                    binding.flTabSelect.refreshLayout.autoRefresh()
                }
            })
            binding.flVp.addMenuItem(index, this)
        }
    }

    private fun showMoreMenu(dataList: List<MenuContent>, index: Int) {
        EstateMoreMenu(this).apply {
            setMenuData(dataList)
            setMenuCallback(object : QueryListener {
                override fun onQueriesSelected(selections: List<MenuQuery>) {
                    // The selections go only into the filter, so this tab's title is never
                    // changed.
                    filterModel.setDateFilters(selections)
                    binding.flTabSelect.refreshLayout.autoRefresh()
                }
            })
            binding.flVp.addMenuItem(index, this)
        }
    }

    private fun loadHouseList(params: Map<String, Any>) {
        // The map is copied so the caller's map stays untouched while RuleId is added for
        // rule-bound lists.
        val finalParams = params.toMutableMap()
        if (ruleId != 0) {
            finalParams["RuleId"] = ruleId
        }
        houseViewModel.getHouseList(finalParams)
            .onStart { loadingDialog() }
            .onCompletion {
                dismissLoading()
                // On completion, whichever indicator is active is closed: refresh or load-more.
                // Any other state is left as is.
                when(binding.flTabSelect.refreshLayout.state) {
                    RefreshState.Refreshing -> binding.flTabSelect.refreshLayout.finishRefresh()
                    RefreshState.Loading -> binding.flTabSelect.refreshLayout.finishLoadMore()
                    else -> Unit
                }
            }
            .onEach { result ->
                if (result.rtnCode == 200) {
                    val data = result.content
                    if (data != null) {
                        // The flag tells the adapter whether this result is page 1.
                        houseAdapter.updateItems(data, filterModel.pageIndex == 1)
                    }
                    // When the server reports a page, its index replaces the local one.
                    result.page?.let { filterModel.pageIndex = it.pageIndex }
                } else {
                    // A failed load-more gives its page back so the next load-more asks for it again.
                    if (filterModel.pageIndex > 1) filterModel.pageIndex = filterModel.pageIndex - 1
                    // A non-200 code and its message are passed to setAuthorizationCode.
                    setAuthorizationCode(result.rtnCode, result.rtnMsg)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun bindListeners() {
        binding.etText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing only stores the text. No request is sent until an editor action happens.
                filterModel.setSearchText(s?.toString())
            }

        })
        binding.etText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.flVp.commit()
            }
        }
        // Any editor action calls hideSystemBars on the field and refreshes with the stored text.
        // Returning true marks the action as handled.
        binding.etText.setOnEditorActionListener { v, _, _ ->
            v.hideSystemBars()
            binding.flTabSelect.refreshLayout.autoRefresh()
            true
        }
    }
}
