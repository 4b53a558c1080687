/*
 * Presents a single-choice list of MenuContent entries as a filter panel inside a LinearLayout. A
 * tap stores the position and redraws the highlight. It then passes that entry's query to the
 * QueryListener as a one-element list and asks the Committable to commit, in that order. setItems,
 * setSelect and selectLast change the list or the stored index without notifying either callback.
 */
package com.jalratix.fangyouquan.main.widget.dropmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ItemSelectListener
import binding.SingleMenuBinding
import com.jalratix.fangyouquan.main.data.MenuContent
import app.dropmenu.Committable
import app.dropmenu.DividerDecoration
import app.dropmenu.FilterPanel
import app.dropmenu.MenuSingleAdapter
import app.dropmenu.QueryListener

class SingleMenu(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), FilterPanel {

    /**
     * Kept across setItems calls, so a replaced list opens with the same position highlighted.
     */
    private var selectIndex = 0
    private val menuItems = ArrayList<MenuContent>(10)
    private var commitCallback: Committable? = null
    private var menuCallback: QueryListener? = null

    private val viewBinding by lazy {
        // Inflating with attach set to true adds the layout to this view on first access, which
        // happens in the two-argument constructor.
        SingleMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val adapter: MenuSingleAdapter by lazy {
        // The list handed to the adapter is this same menuItems instance, so setItems refills it
        // in place rather than giving the adapter a new list.
        MenuSingleAdapter(menuItems, object : ItemSelectListener {
            override fun onItemSelected(view: View, position: Int) {
                selectIndex = position
                adapter.setSelectedPosition(selectIndex)
                adapter.notifyDataSetChanged()
                menuCallback?.onQueriesSelected(listOf(menuItems[position].query))
                commitCallback?.commit()
            }
        })
    }

    constructor(context: Context) : this(context, null)

    // The list is only set up when created through the one- or two-argument constructor
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerDecoration(
                    context
                )
            )
            adapter = this@SingleMenu.adapter
        }
    }

    override fun reset() {
    }

    fun setItems(temp: List<MenuContent>) {
        menuItems.clear()
        menuItems.addAll(temp)
        adapter.setSelectedPosition(selectIndex)
        adapter.notifyDataSetChanged()
    }

    /**
     * With an empty list lastIndex is -1. The result is whatever the adapter reports as selected
     * after the change.
     */
    fun selectLast() = run {
        selectIndex = menuItems.lastIndex
        adapter.setSelectedPosition(selectIndex)
        adapter.selectedItem
    }

    override fun setCommitCallback(callback: Committable) {
        commitCallback = callback
    }

    fun setMenuCallback(callback: QueryListener) {
        menuCallback = callback
    }

    fun setSelect(index: Int) {
        // Only stores the index. The adapter sees it at the next setItems call or tap.
        selectIndex = index
    }
}
