/*
 * Lets the user pick options from titled groups and turns the picks into request parameters.
 * setFilters fills the list with one group per pair. bindView must run before the view shows
 * anything, because it attaches the layout and wires both buttons. The first button clears every
 * pick. The second passes the map built by sure() to sureCallBack, and hasSelection checks that
 * same map.
 */
package com.jalratix.fangyouquan.main.ui.tabPopWindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import main.ui.cells.AncillaryFilterItem
import com.jalratix.fangyouquan.main.data.response.AncillaryConfig
import app.ui.binding.ButtonRecyclerBinding2
import filter.FilterView
import app.update.setOnSingleClickListener as setOnSafeClick
import recycler.CellSupport
import recycler.ReportDetailAdapter

@SuppressLint("ViewConstructor")
class MoreFiltersView(context: Context, private val sureCallBack: (HashMap<String, String>) -> Unit) : FrameLayout(context), FilterView {

    private val mAdapter: ReportDetailAdapter by lazy { ReportDetailAdapter(CellSupport()) }

    private val rootViewBinding: ButtonRecyclerBinding2 by lazy {
        ButtonRecyclerBinding2.inflate(LayoutInflater.from(context))
    }

    override fun hasSelection(): Boolean {
        // True when any option in any group is selected. A group whose title has no mapping still
        // counts, because it adds the empty key.
        return sure().values.toList().isNotEmpty()
    }

    /**
     * Only groups that had a selection are cleared and redrawn, which avoids refreshing unchanged
     * rows.
     */
    private fun clearSelectedValues() = mAdapter.cells.forEachIndexed { i, cell ->
        if (cell is AncillaryFilterItem) {
            if (cell.listData.any { it.selectValue }) {
                cell.listData.forEach { it.selectValue = false }
                mAdapter.refreshItem(i)
            }
        }
    }

    /**
     * All selected options of a group write to the same key, so the last one wins. With two picks
     * under "意向等级", "IntentionLevel" holds the value of the later one. An unmatched title writes
     * under the empty key, and a null value is stored as an empty string.
     */
    private fun sure(): HashMap<String, String> {
        val selectList = HashMap<String, String>()
        mAdapter.cells.forEachIndexed { _, cell ->
            if (cell is AncillaryFilterItem) {
                val filterList = cell.listData.filter { it.selectValue }
                if (filterList.isNotEmpty()) {
                    filterList.forEach {
                        // Group title decides the request parameter key
                        selectList[
                                when (cell.keyString) {
                                    "是否入库" -> "HasPlaceFileRecord"
                                    "是否老中原" -> "OldCyrotor"
                                    "有无实体" -> "HasEntity"
                                    "主营物业" -> "MainEstType"
                                    "公司架构" -> "FrameworkInfo"
                                    "经营状况" -> "ManagementInfo"
                                    "是否黑名单" -> "BlackListStatus"
                                    "意向等级" -> "IntentionLevel"
                                    "能力等级" -> "AbilityLevel"
                                    else -> ""
                                }
                        ] = it.value.orEmpty()
                    }
                }
            }
        }
        return selectList
    }

    fun bindView(context: Context) {
        removeAllViews()
        addView(rootViewBinding.root)

        rootViewBinding.firstButton.setOnSafeClick { clearSelectedValues() }
        rootViewBinding.secondButton.setOnSafeClick { sureCallBack(sure()) }

        rootViewBinding.list.run {
            // The list uses the context passed here, not the view's own.
            layoutManager = LinearLayoutManager(context)
            adapter = this@MoreFiltersView.mAdapter
        }
    }

    fun setFilters(list: List<Pair<String, List<AncillaryConfig>>>) {
        // Each pair's first part is the group title, which later selects the parameter key. Its
        // second part holds that group's options.
        val filterList = list.map { item -> AncillaryFilterItem(item.first, item.second) }
        mAdapter.setData(filterList)
    }
}
