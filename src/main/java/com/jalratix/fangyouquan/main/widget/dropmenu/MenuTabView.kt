/*
 * A RecyclerView grid of tab titles for the drop menu. initTabs must run first, because it creates
 * the adapter and layout manager that every other method uses. The same adapter also serves as the
 * DropMenuContainer close callback.
 */
package com.jalratix.fangyouquan.main.widget.dropmenu

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemSelectListener
import app.dropmenu.TitleTabAdapter

@SuppressLint("NotifyDataSetChanged")
class MenuTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    private lateinit var menuTabAdapter: TitleTabAdapter
    lateinit var manager: GridLayoutManager
    var applyPosition = 1
        private set

    fun setTabText(position: Int, text: String) {
        // Each title change triggers a full refresh.
        menuTabAdapter.putTitle(position, text)
        menuTabAdapter.notifyDataSetChanged()
    }

    fun setTabTexts(list: List<String>) {
        // Titles go to positions starting at 0, in list order. Positions beyond the list are not
        // touched.
        list.forEachIndexed { index, s ->
            menuTabAdapter.putTitle(index, s)
        }
        menuTabAdapter.notifyDataSetChanged()
    }

    fun asCloseCallback(): DropMenuContainer.CloseCallback {
        // Passing this to DropMenuContainer.setCallBack lets the tab adapter react when a panel
        // closes.
        return menuTabAdapter
    }

    fun initTabs(spanSize: Int, callback: ItemSelectListener) {
        manager = GridLayoutManager(context, spanSize)
        // spanSize goes to both the grid and the adapter.
        menuTabAdapter = TitleTabAdapter(spanSize, callback)
        layoutManager = manager
        adapter = menuTabAdapter
    }

}
