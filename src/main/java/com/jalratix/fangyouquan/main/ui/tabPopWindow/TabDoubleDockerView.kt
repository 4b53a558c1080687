/*
 * Shows a two-column picker: a left list and a right list, each backed by a DockerAdapter with a
 * divider. Tapping a left item marks it, empties the right list and passes the item to the start
 * callback. Tapping a right item marks it and passes it to the end callback. leftIndex and
 * rightIndex keep the chosen positions, which hasSelection and getSelectString read. Both
 * listeners must be set before the first tap.
 */
package com.jalratix.fangyouquan.main.ui.tabPopWindow

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalratix.fangyouquan.main.data.response.DockerData
import docker.picker.DockerAdapter
import databinding.DockerDoubleBinding
import resources.R
import selection.SelectionView

/**
 * 要通过 setStartItemListener 和 setEndItemListener 设置左右列表的回调
 * 如果有选择过，要通过[rebuildViews]重建UI
 * */
internal class TabDoubleDockerView(context: Context) : FrameLayout(context), SelectionView {

    /**
     * Inflated without a parent, then attached in init and again in rebuildViews, so the same
     * binding and adapters are reused across rebuilds.
     */
    private val childBinding: DockerDoubleBinding by lazy {
        DockerDoubleBinding.inflate(LayoutInflater.from(context))
    }

    private val channelStaffQuery: String by lazy {
        context.resources.getString(R.string.channel_staff_query)
    }

    /**左右边位置*/
    private var leftIndex = -1
    /**
     * -1 means nothing is chosen in that column, and hasSelection counts either index other than
     * -1 as a selection.
     */
    private var rightIndex = -1

    /**
     * Each adapter reports taps by position to its handler; created once and kept across rebuilds.
     */
    private val leftAdapter by lazy { DockerAdapter(::onLeftItemSelected) }
    private val rightAdapter by lazy { DockerAdapter(::onRightItemSelected) }

    /**
     * lateinit, so a left tap before setStartItemListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startCallback: (DockerData) -> Unit

    private lateinit var endCallback: (DockerData) -> Unit

    init {
        removeAllViews()
        addView(childBinding.root)
        bindRecyclerViews()
    }

    /**
     * If the docker_divider drawable cannot be resolved, the decoration keeps its default
     * drawable.
     */
    private fun createDivider(context: Context): DividerItemDecoration {
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
            val drawable = ContextCompat.getDrawable(context, R.drawable.docker_divider)
            if (drawable != null) {
                it.setDrawable(drawable)
            }
        }
    }

    private fun bindRecyclerViews() {
        // The count check stops rebuildViews from adding a second divider to a list that already
        // has one.
        if (childBinding.leftRecycler.itemDecorationCount == 0) {
            childBinding.leftRecycler.addItemDecoration(createDivider(context))
        }
        if (childBinding.rightRecycler.itemDecorationCount == 0) {
            childBinding.rightRecycler.addItemDecoration(createDivider(context))
        }
        childBinding.leftRecycler.adapter = leftAdapter
        childBinding.rightRecycler.adapter = rightAdapter
    }

    /**
     * Ignores a missing item or a tap on the row already marked, so the callback fires only when
     * the left choice changes.
     */
    private fun onLeftItemSelected(position:Int) {
        val data = leftAdapter.getItem(position)
        if (data == null || leftAdapter.getSelectedPosition() == position){
            return
        }
        leftAdapter.setSelectedPosition(position)
        // Changing the left choice empties the right list and resets rightIndex.
        rightAdapter.setItems(arrayListOf())
        rightIndex = -1
        val rightData = leftAdapter.getItem(position)
        leftIndex = position
        if (rightData == null || rightData.empName == "不限") {
            rightIndex = -1
        }
        // This view only ever empties the right list; refilling it is left to whoever handles this
        // callback.
        startCallback(data)
    }

    /**
     * Uses the same guard as the left side, so a repeated tap on the marked right row does
     * nothing.
     */
    private fun onRightItemSelected(position:Int) {
        val data = rightAdapter.getItem(position)
        if (data == null || rightAdapter.getSelectedPosition() == position){
            return
        }
        rightIndex = position
        rightAdapter.setSelectedPosition(position)
        endCallback(data)
    }

    override fun hasSelection(): Boolean {
        return leftIndex != -1 || rightIndex != -1
    }

    /**直接显示的选中文本*/
    fun getSelectString(): String {
        // An index of -1 is passed straight to getItem; a null item gives a null name and takes
        // the fallback below.
        val leftData = leftAdapter.getItem(leftIndex)
        val left = leftData?.empName
        val rightData = rightAdapter.getItem(rightIndex)
        val right = rightData?.empName
        // Example: left "A" and right "B" give "A-B"; right "A" as well gives "A"; left empty or
        // "不限" with right "B" gives the channel_staff_query text plus "-B".
        return (if (left.isNullOrEmpty() || left == "不限") channelStaffQuery else left) + if (right.isNullOrEmpty() || right == "不限" || right==left) "" else "-${right}"
    }

    /**移除子视图后重新添加并绑定左右列表*/
    fun rebuildViews() {
        // Clearing the children first keeps the root from being added to this layout twice, while
        // the indices and adapter contents stay as they were.
        removeAllViews()
        addView(childBinding.root)
        bindRecyclerViews()
    }

    fun setEndItemListener(listener: (DockerData) -> Unit) {
        endCallback = listener
    }

    fun setStartItemListener(listener: (DockerData) -> Unit) {
        startCallback = listener
    }

}
