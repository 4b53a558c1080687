/*
 * A full-width popup that shows MenuContent items as a vertical list with dividers. init sets the
 * Fade transitions, inflates the content view, wires the dismiss view and builds the adapter
 * before any other method runs. Tapping an unselected row selects it and forwards its MenuContent
 * to the listener, while tapping the selected row again does nothing. setOnItemSelectedListener
 * must be called before the first such tap, because the listener is lateinit. showAsDropDown
 * recomputes the popup height from the anchor's place in the window before it shows the popup.
 */
package docker.picker

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.transition.Fade
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.MenuContent

class MenuPopupWindow(private val context: Context) : PopupWindow(context) {
    private val recyclerView: RecyclerView
    /**
     * Assigned in setupRecycler during init; the click lambda reads it later, when clicks arrive
     * after that assignment.
     */
    private lateinit var startAdapter: MenuAdapter
    /**
     * Until setOnItemSelectedListener runs, selecting a new row throws
     * UninitializedPropertyAccessException when this is invoked.
     */
    private lateinit var startCallback: (MenuContent) -> Unit

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)

        // Setting enterTransition and exitTransition on a PopupWindow needs API 23, so older
        // devices show and hide the popup without a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            enterTransition = Fade(Fade.IN)
            exitTransition = Fade(Fade.OUT)
        }
        val view = View.inflate(context, LayoutIds.popupMenu, null).also {
            contentView = it
        }
        // Tapping this view inside the content closes the popup.
        view.findViewById<View>(ViewIds.dismissView).setOnClickListener {
            dismiss()
        }
        recyclerView = view.findViewById(ViewIds.startRecyclerView)
        setupRecycler(context)
    }

    private fun createDivider(context: Context): DividerItemDecoration {
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
            ContextCompat.getDrawable(context, DrawableIds.divider)?.let { drawable ->
                it.setDrawable(drawable)
            }
        }
    }

    /**
     * 拿到VIew下面可用的高度来设置自己的高度
     */
    private fun updateHeight(view: View, yoff: Int) {
        // Height is the screen height minus the anchor's top, the anchor's height and yoff; for
        // example, 2000 - 300 - 100 - 0 gives 1600 px.
        val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenHeight = Point().also { windowManager.defaultDisplay.getSize(it) }.y
        // Index 1 holds the anchor's y coordinate in its window.
        val location = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val viewHeight = view.height
        height = screenHeight - location - viewHeight - yoff
    }

    private fun setupRecycler(context: Context) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(createDivider(context))
        // getItem returns null for NO_POSITION, so a click on an unbound row is dropped, and a
        // click on the already selected row neither changes the selection nor calls the listener.
        startAdapter = MenuAdapter { position ->
            startAdapter.getItem(position)?.let { menu ->
                if (startAdapter.getSelectedPosition() != position) {
                    startAdapter.setSelectedPosition(position)
                    startCallback.invoke(menu)
                }
            }
        }
        recyclerView.adapter = startAdapter
    }

    fun setStartItems(list: List<MenuContent>) {
        startAdapter.setItems(list)
    }

    fun setOnItemSelectedListener(listener: (MenuContent) -> Unit) {
        startCallback = listener
    }

    /**
     * The caller's yoff is used only to size the popup; the anchor's own height goes to the
     * superclass as the vertical offset, with Gravity.BOTTOM.
     */
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        val oldHeight = anchor.height
        updateHeight(anchor, yoff)
        super.showAsDropDown(anchor, xoff, oldHeight, Gravity.BOTTOM)
    }
}
