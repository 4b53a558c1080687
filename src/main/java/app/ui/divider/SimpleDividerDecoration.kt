/*
 * Draws a light grey band along the bottom edge of every visible row, from leftInset pixels on the
 * left to the row's width. Both sizes are read from dimension resources once, at construction.
 */
package app.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenRes

class SimpleDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var leftInset: Int
    private var dividerHeight: Int

    private var paint: Paint

    init {
        leftInset = context.resources.getDimensionPixelOffset(DimenRes.DIVIDER_LEFT_INSET)
        dividerHeight = context.resources.getDimensionPixelOffset(DimenRes.DIVIDER_HEIGHT)

        paint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFEEEEEE")
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // A single visible row gets no line. For a row whose bottom is at 200 with a divider
        // height of 2, the band spans 198 to 200, inside the row.
        if (parent.childCount > 1) {
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                c.drawRect(leftInset.toFloat(),
                    (child.bottom - dividerHeight).toFloat(),
                    child.width.toFloat(),
                    child.bottom.toFloat(),
                    paint)
            }
        }
    }
}
