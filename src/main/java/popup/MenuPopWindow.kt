package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.google.android.material.tabs.TabLayout

/**
 * The drop-down panel under a filter tab bar: the tab at index i opens panel i of the list below
 * the bar; selecting the open tab again closes it. Screens hand over the bar and its panels under
 * the names they use (setup, show, bindTabs) and may replace the panels later (setContentViews).
 */
class MenuPopWindow(context: Context) : PopupWindow(context) {
    private var panels: List<View> = emptyList()
    private var anchor: View? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun setup(tabLayout: TabLayout, views: List<View>) {
        anchor = tabLayout
        panels = views
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = open(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (isShowing) dismiss() else open(tab.position)
            }
        })
    }

    fun show(tabLayout: TabLayout, views: List<View>) = setup(tabLayout, views)

    fun bindTabs(tabLayout: TabLayout, views: List<View>) = setup(tabLayout, views)

    fun setContentViews(views: List<View>) {
        panels = views
    }

    /** Puts [panel] in the popup; the screen then shows it where it wants (showAsDropDown). */
    fun setAnchor(panel: View) {
        if (isShowing) dismiss()
        (panel.parent as? ViewGroup)?.removeView(panel)
        contentView = panel
    }

    private fun open(index: Int) {
        val panel = panels.getOrNull(index) ?: return
        val bar = anchor ?: return
        if (isShowing) dismiss()
        (panel.parent as? ViewGroup)?.removeView(panel)
        contentView = panel
        showAsDropDown(bar)
    }
}
