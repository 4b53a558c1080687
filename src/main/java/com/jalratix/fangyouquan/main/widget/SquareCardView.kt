/*
 * Makes the card square by remeasuring it with an EXACTLY spec equal to its default width for both
 * dimensions. The height spec therefore only affects the first, discarded measurement.
 */
package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

/**
 * des:正方形CardView
 **/
class SquareCardView : CardView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize(0, spec) gives the spec size for AT_MOST or EXACTLY and 0 for
        // UNSPECIFIED. So an unbounded width gives a 0×0 card, and an AT_MOST 360 width gives
        // 360×360.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec))
        val childWidthSize = measuredWidth
        // 高度和宽度一样
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY)
        )
    }
}
