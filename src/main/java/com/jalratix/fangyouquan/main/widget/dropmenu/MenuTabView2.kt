/*
 * Shows menu tabs in a RecyclerView laid out as a grid, with a MenuTabAdapter that holds the tab
 * data and reports clicks. setup must run first, because it creates the layout manager and adapter
 * that setData, closeCallback, release and selectedTabData reach through lateinit fields. Each
 * click stores the tapped index before passing it to the caller's listener, so selectedTabData
 * later resolves to that tab.
 */
package com.jalratix.fangyouquan.main.widget.dropmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemSelectListener
import app.dropmenu.MenuTabAdapter
import app.dropmenu.MenuTabData

class MenuTabView2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RecyclerView(context, attrs, defStyleAttr) {
    private lateinit var menuTabAdapter: MenuTabAdapter
    lateinit var manager: GridLayoutManager
    // -1 means no tab is selected
    private var selectedIndex = 0
    private var menuListData: List<MenuTabData>? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun setData(data: List<MenuTabData>) {
        menuListData = data
        data.forEachIndexed { index, menuTabData ->
            menuTabAdapter.putMenuData(index, menuTabData)
        }
        menuTabAdapter.notifyDataSetChanged()
    }

    val closeCallback: DropMenuContainer.CloseCallback
        get() = menuTabAdapter

    fun setup(spanCount: Int, callback: ItemSelectListener) {
        manager = GridLayoutManager(context, spanCount)
        menuTabAdapter = MenuTabAdapter(spanCount, object : ItemSelectListener {
            override fun onItemSelected(view: View, selectedIndex: Int) {
                this@MenuTabView2.selectedIndex = selectedIndex
                callback.onItemSelected(view, selectedIndex)
            }
        })

        layoutManager = manager
        adapter = menuTabAdapter
    }

    fun release() {
        menuTabAdapter.close()
    }

    /**
     * Merges every tab's map, so later tabs overwrite equal keys: tabs holding {a=1} then {a=2}
     * give {a=2}. With no data set yet, an empty map is returned.
     */
    fun getFilterHashMap(): HashMap<String, String> {
        val hmap = menuListData?.let { mdata -> HashMap<String, String>() }
        menuListData?.forEach { it ->
            hmap?.putAll(it.hashMap)
        }
        return hmap ?: HashMap()
    }

    val selectedTabData: MenuTabData?
        get() {
            if (selectedIndex == -1) return null
            // Reading the property also marks the stored index as selected in the adapter again.
            menuTabAdapter.setSelectedPosition(selectedIndex)
            return menuTabAdapter.getMenuData(selectedIndex)
        }
}
