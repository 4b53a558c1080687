/*
 * Lays out its visible children in rows of three: the first sits on the left, the second in the
 * centre and the third on the right. A fixed gap separates the rows. onMeasure and onLayout both
 * count only the children that are not GONE, so the column for each child follows that count
 * rather than its child index. The height of each row is taken from its first child alone, and
 * both passes add up the rows in the same way. Children use this class's MarginLayoutParams, and
 * other params are converted when a child is added.
 */
package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class ColumnLayout : ViewGroup {

    /**
     * The gap between rows, in pixels. It is fixed at 30 and not read from attributes.
     */
    private var verticalGap: Int = 30

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        // When a child is added with params of another type, the ViewGroup converts them through
        // generateLayoutParams(p).
        return p is LayoutParams
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = childCount
        val availableWidth = right - left
        var currentTop = 0
        // currentTop is where the next row will start, and lastTop is the top shared by the three
        // children of the current row.
        var lastTop = 0
        // column position follows the count of visible children, not the child index
        var visibleIndex = 0
        for (index in 0 until count) {
            val child = getChildAt(index)
            if (child.visibility == View.GONE) {
                continue
            }
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            var currentLeft: Int
            // With 30px gaps and first-in-row heights of 100 and 120, rows start at 0 and 130, and
            // the fourth visible child starts the second row.
            when (visibleIndex % 3) {
                0 -> {
                    currentLeft = 0
                    lastTop = currentTop
                    // Only the first child's height moves the next row down, so taller second or
                    // third children can overlap the row below.
                    currentTop += childHeight + verticalGap
                }
                1 -> {
                    currentLeft = (availableWidth - childWidth) / 2
                }
                else -> {
                    currentLeft = availableWidth - childWidth
                }
            }
            // Positions are measured from this view's own left and top edges, and neither padding
            // nor margins are added.
            child.layout(currentLeft, lastTop, currentLeft + childWidth, lastTop + childHeight)
            visibleIndex++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the spec size in every mode, with no regard to the children's widths.
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        var totalHeight = 0
        val count = childCount
        var visibleIndex = 0
        for (index in 0 until count) {
            val child = getChildAt(index)
            if (child.visibility != View.GONE) {
                // measureChild subtracts this view's padding from the specs but not the child's
                // margins.
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                val childHeight = child.measuredHeight
                when (visibleIndex % 3) {
                    0 -> {
                        totalHeight += childHeight
                        // The gap is added for every visible row but the first, so the
                        // final row gets no trailing gap.
                        if (visibleIndex > 0) {
                            totalHeight += verticalGap
                        }
                    }
                    else -> {
                    }
                }
                visibleIndex++
            }
        }
        // For 7 visible children whose row-leading heights are 100, 120 and 80, the height is 300
        // + 2·30 = 360.
        setMeasuredDimension(availableWidth, totalHeight)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }

    /**
     * Returning false shows a child's pressed state at once, since this layout does not scroll.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    open class LayoutParams : MarginLayoutParams {
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
