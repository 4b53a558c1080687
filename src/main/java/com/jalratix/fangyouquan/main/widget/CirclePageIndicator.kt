/*
 * Draws a centred row of dots for a pager, with one dot marked as selected. The colours and radius
 * come from styled attributes, and each setter repaints the view. Measuring gives the row a width
 * of four radii per page and a height of one dot. onDraw paints an outlined dot for each page and
 * then a filled dot over the selected page. setCurrentItem and onDraw together keep the selection
 * inside the page count.
 */
package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import res.Styleable

class CirclePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Index of the filled dot. Only setCurrentItem changes it, and onDraw pulls it back when
     * pageCount shrinks below it.
     */
    private var currentItem = 0

    /**
     * 设置页面的颜色
     * @param pageColor int
     */
    var pageColor = Color.LTGRAY
        set(value) {
            field = value
            pagePaint.color = pageColor
            invalidate()
        }

    /**
     * 设置选中状态的颜色
     * @param fillColor int
     */
    var fillColor = Color.BLACK
        set(value) {
            field = value
            fillPaint.color = fillColor
            invalidate()
        }

    /**
     * 设置未选中状态的颜色
     * @param strokeColor int
     */
    var strokeColor = Color.DKGRAY
        set(value) {
            field = value
            strokePaint.color = strokeColor
            invalidate()
        }

    /**
     * 设置圆圈圆的半径
     */
    var radius = 8f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 设置页数
     */
    var pageCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, Styleable.CirclePageIndicator, defStyleAttr, defStyleRes)
        // Assigning the property runs its setter, which updates pagePaint and invalidates. This
        // works because the paints are declared above and are already initialised.
        pageColor = a.getColor(Styleable.CirclePageIndicator_pageColor, pageColor)
        pagePaint.style = Paint.Style.FILL
        pagePaint.color = pageColor
        // The stroke and fill colours from the attributes are applied only to their paints.
        val localStrokeColor: Int = a.getColor(Styleable.CirclePageIndicator_strokeColor, strokeColor)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = localStrokeColor
        strokePaint.strokeWidth = 1.0f

        val localFillColor: Int = a.getColor(Styleable.CirclePageIndicator_fillColor, fillColor)
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = localFillColor
        val defaultRadius: Float = radius
        // getDimension returns pixels, and the fallback is the default radius of 8.
        radius = a.getDimension(Styleable.CirclePageIndicator_radius, defaultRadius)
        // Every attribute is read before the array is recycled; the array must not be used after
        // this.
        a.recycle()
    }

    private fun measureWidth(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // If the size is not exact, the width is the padding plus 4·radius per page plus 1. With
        // radius 8 and 5 pages that is 161 plus padding, capped by the limit under AT_MOST.
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize
        } else {
            // Calculate the width according the views count
            result =
                (paddingStart + paddingEnd + (pageCount * 2 * radius) + pageCount * 2 * radius + 1).toInt()
            // Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = result.coerceAtMost(specSize)
            }
        }
        return result
    }

    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // If the size is not exact, the height is one dot diameter plus the vertical padding plus
        // 1. For radius 8 that is 17 plus padding.
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize
        } else {
            // Measure the height
            result = (2 * radius + paddingTop + paddingBottom + 1).toInt()
            // Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = result.coerceAtMost(specSize)
            }
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount == 0) {
            return
        }
        // This clamps to the last page. setCurrentItem invalidates, so the dots appear on the next
        // pass, and this pass draws nothing.
        if (currentItem >= pageCount) {
            setCurrentItem(pageCount - 1)
            return
        }
        val longSize: Int
        val longPaddingBefore: Int = paddingStart
        val longPaddingAfter: Int = paddingEnd
        longSize = width
        val shortPaddingBefore = paddingTop
        // This is the centre-to-centre step between dots, four radii, which matches the width that
        // measureWidth reserves per page.
        val twoRadius = radius * 4f
        val cX: Float
        val cY: Float
        val padding = radius + shortPaddingBefore
        // For width 200, no padding, radius 8 and 5 pages: 8 + (100 − 80) = 28, so the centres are
        // 28, 60, 92, 124 and 156.
        cX = radius + longPaddingBefore +
                ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f - pageCount * twoRadius / 2.0f)
        cY = padding
        // Dots are drawn one pixel inside the radius, so the 1px stroke stays within the measured
        // height.
        val pageFillRadius = radius - 1.0f

        val strokeWidth = strokePaint.strokeWidth
        // This local radius hides the property. With stroke width 1 and radius 8 it is 7 − 0.5 =
        // 6.5, which keeps the fill inside the stroke.
        val radius = if (strokeWidth > 0) pageFillRadius - strokeWidth / 2.0f else pageFillRadius
        for (iLoop in 0 until pageCount) {
            val x = cX + iLoop * (twoRadius)
            // Only paint fill if not completely transparent
            if (pagePaint.alpha > 0) {
                canvas.drawCircle(x, cY, radius, pagePaint)
            }
            // This compares the local inner radius with the property; with the values above, 6.5
            // differs from 8, so every dot gets an outline.
            if (radius != this.radius) {
                canvas.drawCircle(x, cY, pageFillRadius, strokePaint)
            }
        }
        // The selected dot is drawn last, at the same centre, so its fill covers that page's
        // outline.
        val cx = cX + currentItem * twoRadius
        canvas.drawCircle(cx, cY, pageFillRadius, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    /**
     * Values at or above pageCount, and any call while there are no pages, are ignored, and the
     * previous selection is kept.
     */
    fun setCurrentItem(item: Int) {
        if (pageCount == 0) return
        if (item < pageCount) {
            currentItem = item
            invalidate()
        }
    }
}
