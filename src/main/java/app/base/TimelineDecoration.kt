/*
 * Draws a vertical timeline in a gutter to the left of each item. getItemOffsets reserves
 * leftInset pixels on every item's left, and onDraw walks the attached children and centres the
 * icon in that gutter. It then draws a faded connector from the child's top to the icon centre and
 * on to the child's bottom, and draws the icon over the lines.
 */
package app.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenRes
import app.res.ResourceIdMapF

/**
 * RecyclerView 时间线装饰器，用于绘制左侧时间线节点及连接线
 *
 * ## 功能
 * - 在列表每个条目的左侧绘制时间线图标（slotLowerH2 位图）
 * - 在条目上方和下方绘制淡色连接线（首条无上连线，末条无下连线）
 * - 各条目向右缩进 [DimenRes.timelineWidth] 距离，为时间线腾出空间
 *
 * ## 绘制规则
 * - **线条**：淡蓝色（#1A0054A6），宽 5px，从条目上/下缘直到图标中心
 * - **图标**：在左侧缩进区域内水平居中，顶部位于条目顶部下方 1.5 倍图标高度处
 * - 仅绘制当前已附加到 RecyclerView 的 item
 *
 * ## 用法
 * ```kotlin
 * recyclerView.addItemDecoration(TimelineDecoration(context))
 * ```
 */
class TimelineDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /** 时间线节点图标位图（懒加载） */
    private val iconBitmap: Bitmap? by lazy {
        // Loaded on first use in onDraw. If getDrawable yields null, the sizes below fall back to
        // 0 and only the lines are drawn, at x = leftInset / 2.
        ContextCompat.getDrawable(context, ResourceIdMapF.slotLowerH2)?.toBitmap()
    }

    /** 左侧缩进距离（px），占用时间线区域宽度 */
    private val leftInset = context.resources.getDimension(DimenRes.timelineWidth)

    /** 图标绘制用画笔（抗锯齿，#0054A6） */
    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#0054A6")
    }

    /** 淡色连接线画笔（抗锯齿，#1A0054A6） */
    private val fadedPaint = Paint().apply {
        color = Color.parseColor("#1A0054A6")
        isAntiAlias = true
        strokeWidth = 5f
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        val bitmapWidth = iconBitmap?.width ?: 0
        val bitmapHeight = iconBitmap?.height ?: 0

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The adapter position, not the child index, decides which line segments are skipped.
            val itemPosition = parent.getChildAdapterPosition(child)
            val childTop = child.top.toFloat()
            val childBottom = child.bottom.toFloat()

            // 计算时间线图标的左侧坐标（在左侧区域居中）
            val iconLeft = (leftInset - bitmapWidth) / 2
            // The offsets use integer division. For a 21 px high icon, iconTop = top + 31 and
            // lineY = top + 41; with leftInset 60 and a width of 20, iconLeft = 20 and lineX = 30.
            val iconTop = childTop + bitmapHeight * 3 / 2 // 图标顶部位于条目顶部下方 1.5 倍图标高度处
            val lineX = iconLeft + bitmapWidth / 2
            val lineY = iconTop + bitmapHeight / 2

            // 1. 首条不画上连线，其余画
            if (itemPosition != 0) {
                canvas.drawLine(lineX, childTop, lineX, lineY, fadedPaint)
            }

            // 2. 末条不画下连线，其余画
            // 获取总条目数，结合 position 判断
            if (itemPosition != (parent.adapter?.itemCount ?: 0) - 1) {
                // With 5 items, only position 4 skips the lower segment.
                canvas.drawLine(lineX, lineY, lineX, childBottom, fadedPaint)
            }

            // 3. 画节点图标
            iconBitmap?.let {
                canvas.drawBitmap(it, iconLeft, iconTop, linePaint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // toInt truncates, so a 48.75 px inset reserves 48 px while onDraw centres on the
        // unrounded value.
        super.getItemOffsets(outRect, view, parent, state)
        // 为每个 item 左侧预留时间线区域
        outRect.left = leftInset.toInt()
    }
}
