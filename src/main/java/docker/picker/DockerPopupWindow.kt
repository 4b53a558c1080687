/*
 * A full-width popup holding two lists, a start list and an end list, built from DockerAdapter.
 * Choosing a new start entry highlights it, empties the end list, resets the end choice and passes
 * the entry to startCallback; the caller can then fill the end list through setEndData. Choosing
 * an end entry records it and calls endCallback. Before showing, the popup's height is cut to the
 * space below the anchor and the stored choices are highlighted again, and getSelectedText builds
 * a label from the two chosen names.
 */
package docker.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.StyleIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.DockerData

@SuppressLint("InflateParams")
class DockerPopupWindow(private val context: Context) : PopupWindow(context) {

    /**
     * Both callbacks are lateinit, so setStartCallback and setEndCallback must run before the
     * first item click or the click throws.
     */
    private lateinit var startCallback: (DockerData) -> Unit
    private lateinit var endCallback: (DockerData) -> Unit
    /**
     * -1 means no entry chosen; these indices outlive dismissals and are restored in
     * showAsDropDown.
     */
    private var selectedStartIndex = -1
    private var selectedEndIndex = -1
    private val contentLayout: LinearLayout
    private val startRecyclerView: RecyclerView
    private lateinit var startAdapter: DockerAdapter
    private val endRecyclerView: RecyclerView
    private lateinit var endAdapter: DockerAdapter
    /**
     * The JVM name keeps this lazy getter from clashing with the getDefaultLabel() method below.
     */
    @get:JvmName("defaultLabelValue")
    private val defaultLabel: String by lazy { context.resources.getString(StringIds.ses_currentage_unlimited) }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        animationStyle = StyleIds.wheel_window_anim_style
        val root = LayoutInflater.from(context).inflate(LayoutIds.popup_docker_list_lp, null)
        contentView = root
        contentLayout = root.findViewById(ViewIds.layoutContent)
        startRecyclerView = root.findViewById(ViewIds.startRecyclerView)
        endRecyclerView = root.findViewById(ViewIds.endRecyclerView)
        // Tapping the mask area closes the popup.
        root.findViewById<View>(ViewIds.maskView).setOnClickListener {
            dismiss()
        }
        // An empty listener makes the content area consume its own taps.
        contentLayout.setOnClickListener { }
        setupStartList(context)
        setupEndList(context)
    }

    private fun createDivider(context: Context): DividerItemDecoration {
        val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
        ContextCompat.getDrawable(context, DrawableIds.shape_line)?.let { divider.setDrawable(it) }
        return divider
    }

    private fun updateHeight(anchor: View, offsetHeight: Int) {
        val wm = anchor.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Example: with a display height of 1920, an anchor top at y = 300, an anchor height of
        // 120 and an offset of 0, the popup height is 1920 − 300 − 120 − 0 = 1500.
        height = size.y - location[1] - anchor.height - offsetHeight
    }

    private fun setupStartList(context: Context) {
        startRecyclerView.layoutManager = LinearLayoutManager(context)
        startRecyclerView.addItemDecoration(createDivider(context))
        startAdapter = DockerAdapter { pos ->
            val bean = startAdapter.getItem(pos)
            bean?.let {
                // Tapping the already highlighted start entry does nothing, so the end list is not
                // cleared again.
                if (startAdapter.getSelectedPosition() != pos) {
                    startAdapter.setSelectedPosition(pos)
                    endAdapter.setItems(arrayListOf())
                    selectedStartIndex = pos
                    // A new start entry drops the end selection chosen from the previous list.
                    selectedEndIndex = -1
                    startCallback.invoke(it)
                }
            }
        }
        startRecyclerView.adapter = startAdapter
    }

    private fun setupEndList(context: Context) {
        endRecyclerView.layoutManager = LinearLayoutManager(context)
        endRecyclerView.addItemDecoration(createDivider(context))
        // The end list handler reads startCallback's counterpart endCallback and ignores repeat
        // taps on the current end entry.
        endAdapter = DockerAdapter { pos ->
            val bean = endAdapter.getItem(pos)
            bean?.let {
                if (endAdapter.getSelectedPosition() != pos) {
                    selectedEndIndex = pos
                    endAdapter.setSelectedPosition(pos)
                    endCallback.invoke(it)
                }
            }
        }
        endRecyclerView.adapter = endAdapter
    }

    /**
     * Reads names through getItem at the stored indices, so an index of -1 is passed to the
     * adapters unchanged.
     */
    fun getSelectedText(): String {
        val start = startAdapter.getItem(selectedStartIndex)?.empName
        val end = endAdapter.getItem(selectedEndIndex)?.empName
        // falls back to the default label when no real start entry is chosen
        val left = if (start.isNullOrEmpty() || start == "不限") getDefaultLabel() else start
        // Example: start "A" and end "B" give "A-B"; if the end name equals "A", is empty or is
        // the sentinel, the result is just "A".
        return left + if (!end.isNullOrEmpty() && end != "不限" && end != start) "-$end" else ""
    }

    /**
     * A new start list also empties the end list, but the stored indices are left as they were.
     */
    fun setStartData(list: List<DockerData>) {
        startAdapter.setItems(list)
        endAdapter.setItems(arrayListOf())
    }

    fun setEndData(list: List<DockerData>) {
        endAdapter.setItems(list)
    }

    fun setStartCallback(cb: (DockerData) -> Unit) {
        startCallback = cb
    }

    fun setEndCallback(cb: (DockerData) -> Unit) {
        endCallback = cb
    }

    fun getContext(): Context = context

    private fun getDefaultLabel(): String = defaultLabel

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        val h = anchor.height
        updateHeight(anchor, yoff)
        // Reapplies the stored start highlight each time the popup opens.
        if (selectedStartIndex >= 0) {
            startAdapter.setSelectedPosition(selectedStartIndex)
        }
        // When the start index is 0 or -1, the end list is emptied before showing.
        if (selectedStartIndex < 1) {
            endAdapter.setItems(emptyList())
        }
        // Only an end index above 0 is highlighted again.
        if (selectedEndIndex > 0) {
            endAdapter.setSelectedPosition(selectedEndIndex)
        }
        // The anchor's height is passed as the vertical offset in place of yoff, which is used
        // only to size the height.
        super.showAsDropDown(anchor, xoff, h, Gravity.BOTTOM)
    }
}
