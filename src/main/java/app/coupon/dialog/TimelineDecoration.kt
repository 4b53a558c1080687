/*
 * Draws a vertical timeline behind each visible row. A 2dp light bar runs between 119dp and 121dp
 * from the left, and a dark dot of 3dp radius sits at 120dp, 30dp below the row's top. The bar
 * starts at the first row's dot and ends at the last row's dot, so it joins all the dots. top,
 * bottom and circleY are overwritten for every child during onDraw.
 */
package app.coupon.dialog

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class TimelineDecoration : RecyclerView.ItemDecoration() {

    private val lightPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#73A1CE")
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }
    private val darkPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#FF0054A6")
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    private var top = 0f
    private var bottom = 0f
    private var circleY = 0f

    private val leftX = dpToPx(119f)
    private val rightX = dpToPx(121f)
    private val circleX = dpToPx(120f)
    private val circleRadius = dpToPx(3f)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            top = child.top.toFloat()
            bottom = child.bottom.toFloat()

            circleY = top + dpToPx(30f)

            // i counts the visible children, not adapter positions, so the bar ends at whatever
            // rows are on screen. With a single child, only its dot is drawn.
            if (i == 0) { // first
                if (count > 1) {
                    c.drawRect(leftX, circleY, rightX, bottom, lightPaint)
                }
            } else if (i == count - 1) { // last
                c.drawRect(leftX, top, rightX, circleY, lightPaint)
            } else {
                c.drawRect(leftX, top, rightX, bottom, lightPaint)
            }

            c.drawCircle(circleX, circleY, circleRadius, darkPaint)
        }
    }

    /**
     * This uses the system display density and adds 0.5 without truncating. At density 2, 119dp
     * gives 238.5.
     */
    private fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density + .5f
}
