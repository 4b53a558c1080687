/*
 * Shows one selectable menu list with dividers and reports the chosen entry through startCallback.
 * Construction runs initView, which inflates the layout and builds startAdapter, so the other
 * members can use the adapter afterwards. A tap reports only when it picks a different position.
 * selectFirst forces position 0 and reports it even if it was already selected.
 */
package com.jalratix.fangyouquan.main.ui.tabPopWindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalratix.fangyouquan.main.data.MenuContent
import app.ui.binding.ListBinding2
import filter.FilterView
import docker.picker.MenuAdapter
import res.Drawables

@SuppressLint("ViewConstructor")
class TabSingleListView(
    context: Context,
    private val isShowStyle: Boolean = true,
    private val startCallback: (MenuContent) -> Unit
) : FrameLayout(context), FilterView {

    /**
     * Assigned in setupAdapter, which runs from init during construction.
     */
    private lateinit var startAdapter: MenuAdapter

    private val childBinding: ListBinding2 by lazy { ListBinding2.inflate(LayoutInflater.from(context), null, false) }

    init {
        initView()
    }

    /**
     * True only when the selected entry has a non-empty query value. A null at any step gives
     * false.
     */
    override fun hasSelection() = startAdapter.getItem(startAdapter.getSelectedPosition())?.query?.value?.isNullOrEmpty()?.not() ?: false

    private fun createDivider(context: Context): DividerItemDecoration {
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(context, Drawables.listDivider)
        // If the drawable is missing, the decoration keeps its default divider.
        drawable?.let { dividerItemDecoration.setDrawable(it) }
        return dividerItemDecoration
    }

    private fun setupAdapter() = childBinding.list.let {
        it.addItemDecoration(createDivider(context))
        // The click lambda runs only after this assignment finishes, so its startAdapter reference
        // is already set.
        startAdapter = MenuAdapter(isShowStyle) { position ->
            startAdapter.getItem(position)?.let {
                // Only report a change when a different entry is picked
                if (startAdapter.getSelectedPosition() != position) {
                    startAdapter.setSelectedPosition(position)
                    startCallback.invoke(it)
                }
            }
        }
        it.adapter = startAdapter
    }

    fun selectFirst() {
        if (::startAdapter.isInitialized) {
            startAdapter.setSelectedPosition(0)
            // With an empty list, getItem(0) yields nothing and no callback fires.
            startAdapter.getItem(0)?.let { startCallback.invoke(it) }
        }
    }

    /**
     * Builds a new adapter each time, which drops earlier items and the earlier selection.
     */
    fun initView() {
        removeAllViews()
        addView(childBinding.root)
        setupAdapter()
    }

    fun setMenus(list: List<MenuContent>) {
        startAdapter.setItems(list)
    }
}
