/*
 * Shows three side-by-side lists as a cascading picker whose items the caller supplies through
 * setLeftList, setMiddleList and setRightList. A tap in one column records its index, empties the
 * column to its right and passes the tapped item to the start, middle or end listener. The three
 * position fields are the shared state that hasSelection, getSelectedSummary and the getters read.
 * All three listeners must be set before the first tap, because an unset lateinit callback throws
 * when invoked.
 */
package com.jalratix.fangyouquan.main.ui.tabPopWindow

import docker.picker.DockerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.growingio.android.sdk.autoburry.VdsAgent
import app.ui.binding.TripleListBinding
import app.dropmenu.FilterPanel
import app.dropmenu.Committable
import res.R

class TabThreeDockerView(context: Context) :
    FilterPanel,
    FrameLayout(context) {

    /**
     * Invoked on a new left-column tap; calling it before setStartItemListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startCallback: (DockerData) -> Unit

    private lateinit var middleCallback: (DockerData) -> Unit

    private lateinit var endCallback: (DockerData) -> Unit

    /**
     * Inflated without a parent on first access, which happens in setupLayout during init.
     */
    private val childBinding = lazy {
        TripleListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Each is the last tapped index in its column, or -1 when nothing has been tapped; replacing a
     * list does not change it.
     */
    private var leftPosition = -1
    private var middlePosition = -1
    private var rightPosition = -1

    override fun reset() {

    }

    /**
     * The click lambda can read leftAdapter.value because it only runs on a tap, after the lazy
     * value has been created.
     */
    private val leftAdapter: Lazy<DockerAdapter> = lazy {
        DockerAdapter { position ->
            leftAdapter.value.getItem(position)?.let { data ->
                if (leftAdapter.value.getSelectedPosition() != position) {
                    leftAdapter.value.setSelectedPosition(position)
                    // Drops the old middle items so they do not stay visible under a new left
                    // choice; the right list is left as it is.
                    middleAdapter.value.setItems(ArrayList())
                    leftAdapter.value.getItem(position)
                        .apply {
                            leftPosition = position
                            // 选中“不限”时清除中间列表的选中位置
                            if (this == null || this.empName == "不限") {
                                middlePosition = -1
                            }
                        }

                    // Positions are updated before this call, so the listener can already read
                    // getLeftSelected.
                    startCallback(data)
                }

            }
        }
    }

    private val middleAdapter: Lazy<DockerAdapter> = lazy {
        DockerAdapter { position ->
            middleAdapter.value.getItem(position)?.let { data ->
                if (middleAdapter.value.getSelectedPosition() != position) {
                    middleAdapter.value.setSelectedPosition(position)
                    // A new middle choice empties the right column, just as a left choice empties
                    // the middle one.
                    rightAdapter.value.setItems(ArrayList())
                    middleAdapter.value.getItem(position)
                        .apply {
                            middlePosition = position
                            if (this == null || this.empName == "不限") {
                                rightPosition = -1
                            }
                        }
                    middleCallback(data)
                }
            }
        }
    }

    private val rightAdapter: Lazy<DockerAdapter> = lazy {
        DockerAdapter { position ->
            rightAdapter.value.getItem(position)?.let { data ->
                if (rightAdapter.value.getSelectedPosition() != position) {
                    // The right column has no column after it, so a tap only records the index and
                    // notifies.
                    rightPosition = position
                    rightAdapter.value.setSelectedPosition(position)
                    endCallback(data)
                }
            }
        }
    }

    init {
        setupLayout()

    }


    /**
     * If the drawable cannot be loaded, the decoration keeps its default divider.
     */
    private fun createDivider(context: Context): DividerItemDecoration {
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(context, R.drawable.list_divider)?.let {
                setDrawable(it)
            }
        }
    }

    private fun setupLayout() {
        // Clears existing children so the inflated root is the only child.
        removeAllViews()
        addView(childBinding.value.root)
        bindAdapters()
    }

    private fun bindAdapters() {
        // Each list gets its own decoration instance.
        childBinding.value.leftList.addItemDecoration(createDivider(context))
        childBinding.value.middleList.addItemDecoration(createDivider(context))
        childBinding.value.rightList.addItemDecoration(createDivider(context))
        childBinding.value.leftList.adapter = leftAdapter.value
        childBinding.value.middleList.adapter = middleAdapter.value
        childBinding.value.rightList.adapter = rightAdapter.value
    }

    /**
     * Also true when the tapped row is "不限", since its index is recorded like any other; for
     * example, tapping "不限" at index 0 on the left gives true.
     */
    val hasSelection: Boolean
        get() = leftPosition != -1 || middlePosition != -1 || rightPosition != -1

    override fun setCommitCallback(callback: Committable) {
    }


    /**
     * Joins the selected names that are neither empty nor "不限" with "-"; left "A", middle "不限",
     * right "C" gives "A-C", and if no name remains, defaultString is returned.
     */
    fun getSelectedSummary(defaultString: String): String {
        var defaultTxt = defaultString

        // orEmpty turns a missing item or name into "", which the checks below treat like "不限".
        var leftValue = leftAdapter.value.getItem(leftPosition)?.empName.orEmpty()
        var middleValue = middleAdapter.value.getItem(middlePosition)?.empName.orEmpty()
        var rightValue = rightAdapter.value.getItem(rightPosition)?.empName.orEmpty()
        if (leftValue.isEmpty() || leftValue == "不限") {
            leftValue = ""
        }

        if (middleValue.isEmpty() || middleValue == "不限") {
            middleValue = ""
        }

        if (rightValue.isEmpty() || rightValue == "不限") {
            rightValue = ""
        }
        var stringBuffer = StringBuffer(leftValue)
        if (middleValue.isNotEmpty()) {
            if (stringBuffer.isNotEmpty()) {
                stringBuffer.append("-$middleValue")
            } else {
                stringBuffer.append(middleValue)
            }

        }

        if (rightValue.isNotEmpty()) {
            if (stringBuffer.isNotEmpty()) {
                stringBuffer.append("-$rightValue")
            } else {
                stringBuffer.append(rightValue)
            }
        }
        if (stringBuffer.isNotEmpty()) {
            defaultTxt = stringBuffer.toString()
        }
        return defaultTxt
    }

    fun setRightList(list: List<DockerData>) {
        // Right stays visible with an empty list while the middle list is shown; it is hidden only
        // when both are empty or hidden.
        val rightVisibility =
            if (list.isEmpty() && childBinding.value.middleList.visibility != View.VISIBLE) View.GONE else View.VISIBLE
        childBinding.value.rightList.visibility = rightVisibility
        // Reports the visibility change to the VdsAgent tracker after setting it directly.
        VdsAgent.onSetViewVisibility(childBinding.value.rightList, rightVisibility)
        rightAdapter.value.setItems(list)
    }

    fun setMiddleList(list: List<DockerData>) {
        // Middle and right share one rule: hidden only when the new list is empty and the left
        // list is not visible.
        val middleVisibility =
            if (list.isEmpty() && childBinding.value.leftList.visibility != View.VISIBLE) View.GONE else View.VISIBLE
        childBinding.value.middleList.visibility = middleVisibility
        VdsAgent.onSetViewVisibility(childBinding.value.middleList, middleVisibility)
        val rightVisibility =
            if (list.isEmpty() && childBinding.value.leftList.visibility != View.VISIBLE) View.GONE else View.VISIBLE
        childBinding.value.rightList.visibility = rightVisibility
        VdsAgent.onSetViewVisibility(childBinding.value.rightList, rightVisibility)

        middleAdapter.value.setItems(list)
        // A new middle list empties the right column.
        rightAdapter.value.setItems(ArrayList())


    }

    fun setLeftList(list: List<DockerData>) {
        // An empty left list hides all three columns; a non-empty one shows all three.
        val leftVisibility =
            if (list.isEmpty()) View.GONE else View.VISIBLE
        childBinding.value.leftList.visibility = leftVisibility
        VdsAgent.onSetViewVisibility(childBinding.value.leftList, leftVisibility)
        val middleVisibility =
            if (list.isEmpty()) View.GONE else View.VISIBLE
        childBinding.value.middleList.visibility = middleVisibility
        VdsAgent.onSetViewVisibility(childBinding.value.middleList, middleVisibility)
        val rightVisibility =
            if (list.isEmpty()) View.GONE else View.VISIBLE
        childBinding.value.rightList.visibility = rightVisibility
        VdsAgent.onSetViewVisibility(childBinding.value.rightList, rightVisibility)

        leftAdapter.value.setItems(list)
        // The middle column is emptied, but the right column keeps its items.
        middleAdapter.value.setItems(ArrayList())

    }

    fun setEndItemListener(listener: (DockerData) -> Unit) {
        this.endCallback = listener
    }

    fun setMiddleItemListener(listener: (DockerData) -> Unit) {
        this.middleCallback = listener
    }

    fun setStartItemListener(listener: (DockerData) -> Unit) {
        this.startCallback = listener
    }

    fun getMiddleSelected() :DockerData? {
        // Returns null while no middle row has been tapped.
        return if (middlePosition > -1) middleAdapter.value.getItem(middlePosition) else null
    }

    fun getLeftSelected() :DockerData? {
        return if (leftPosition > -1) leftAdapter.value.getItem(leftPosition) else null
    }
}
