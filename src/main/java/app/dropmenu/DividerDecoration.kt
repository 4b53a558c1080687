/*
 * Paints a thin light-grey strip along the bottom edge of each attached RecyclerView child;
 * because it runs in onDraw, the strip sits beneath the child's own content.
 */
package app.dropmenu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenRes

/**
 * Draws faint separators between menu items.
 *
 * 菜单项之间绘制浅色分割线
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerHeight = context.resources.getDimensionPixelOffset(DimenRes.dividerHeight)

    private val dividerPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FFEEEEEE")
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // With one child or none, nothing is drawn. Otherwise every child, the last one included,
        // gets a strip dividerHeight pixels tall ending at its bottom edge and spanning from x=0
        // to the child's width.
        if (parent.childCount > 1) {
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                c.drawRect(
                    0f,
                    (child.bottom - dividerHeight).toFloat(),
                    child.width.toFloat(),
                    child.bottom.toFloat(),
                    dividerPaint
                )
            }
        }
    }
}
