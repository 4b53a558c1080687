package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.MarginLayoutParamsCompat

class HorizontalTagLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    // Places the visible children in a single row; a child that would overflow the width is skipped.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        var childLeft: Int
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val childCount = childCount
        // Right edge children must stay within, in local coordinates: width 300 with paddingRight
        // 16 gives 276.
        val myWidth = right - left - paddingRight
        childLeft = paddingLeft
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams
            var startMargin = 0
            var endMargin = 0
            // Only MarginLayoutParams carry margins; any other params count as zero margins.
            if (lp is ViewGroup.MarginLayoutParams) {
                startMargin = MarginLayoutParamsCompat.getMarginStart(lp)
                endMargin = MarginLayoutParamsCompat.getMarginEnd(lp)
            }
            val childStart = childLeft + startMargin
            val childRight = childStart + child.measuredWidth
            // A skipped child does not advance childLeft, so a narrower later child can still fit
            // in the remaining space.
            if (childRight <= myWidth) {
                child.layout(childStart, paddingTop, childRight, child.measuredHeight)
                // Advances by both margins, the child width and a fixed 12 px gap: width 80 with
                // margins 4 and 4 moves the next start by 100.
                childLeft += startMargin + endMargin + child.measuredWidth + 12
            }
        }
    }
}
