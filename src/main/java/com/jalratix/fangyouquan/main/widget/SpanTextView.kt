/*
 * Shortens its own text to what fits on the first line before each draw, then draws normally.
 */
package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SpanTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val end = layout.getLineVisibleEnd(0)
        if (text.length > end) {
            // Keeps end − 4 characters (never fewer than 0) and appends "...". Example: end 20
            // with 30 characters keeps 16, for 19 in total. The next draw checks the new text
            // again.
            text = SpannableStringBuilder().append(text.subSequence(0, maxOf(end - 4, 0))).append("...")
        }
        super.onDraw(canvas)
    }
}
