/*
 * Dims the whole layout with a translucent overlay while leaving rounded cut-outs around the given
 * rectangles. setRegion replaces the rectangles and requests a redraw. onDraw then rebuilds a
 * single path from the full bounds plus each padded, rounded rectangle and fills it.
 */
package com.jalratix.fangyouquan.main.widget.highLight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.nav.DensityConverter

class HighLightLayout : ConstraintLayout {

    private var paddingValue: Float = 0F

    private val path by lazy {
        Path()
    }

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#80000000")
        }
    }

    private val regions = ArrayList<RectF>()

    constructor(context: Context) : super(context) {
        // ViewGroups skip onDraw unless this flag is cleared.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
        0
    ) {
        setWillNotDraw(false)
    }


    override fun onDraw(canvas: Canvas?) {
        path.reset()
        // The bounds run counter-clockwise and each hole runs clockwise, so under the default
        // winding fill the holes stay unpainted. Children are drawn after onDraw and so appear
        // above the overlay.
        path.addRect(0F, 0F, width.toFloat(), height.toFloat(), Path.Direction.CCW)
        regions.forEach { region ->
            path.addRoundRect(
                region.left - paddingValue,
                region.top - paddingValue,
                region.right + paddingValue,
                region.bottom + paddingValue,
                20F,
                20F,
                Path.Direction.CW
            )
        }
        canvas!!.drawPath(path, paint)
    }

    override fun setBackgroundColor(newColor: Int) {
        // Only recolors the overlay: the view's own background is left unchanged and no redraw is
        // requested.
        paint.color = newColor
    }

    fun setPaddingValue(value: Float) {
        // Stored in pixels: 8 dp at density 2 becomes 16 px, which widens a hole spanning 100..200
        // to 84..216.
        paddingValue = DensityConverter(context).dpToPx(value)
    }

    fun setRegion(rectF: List<RectF>) {
        regions.clear()
        regions.addAll(rectF)
        invalidate()
    }

}
