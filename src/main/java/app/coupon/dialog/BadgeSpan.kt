/*
 * Replaces the spanned characters with a red outlined rounded rectangle and draws the same
 * characters inside it in a fixed 8dp red paint. getSize measures the text with this span's own
 * paint and stores the width in badgeWidth. draw later reads that width, so getSize must run
 * first, as text layout does. The outline is drawn with the layout's paint, and its vertical
 * extent comes from that paint's font metrics. The label is drawn with textPaint. All sizes are
 * converted from dp through DensityConverter on the application instance.
 */
package app.coupon.dialog

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.fyq.FyqApplication
import app.nav.DensityConverter

/**
 * Draws the spanned text inside an outlined rounded badge.
 */
class BadgeSpan : ReplacementSpan() {
    private var badgeWidth = 0
    private var textSize = DensityConverter(FyqApplication.instance).dpToPx(8f)
    private var badgeColor = Color.parseColor("#ee4848")
    private var cornerRadius = DensityConverter(FyqApplication.instance).dpToPx(2f).toInt()
    private val paddingStart by lazy { DensityConverter(FyqApplication.instance).dpToPx(4f).toInt() }
    private val paddingEnd by lazy { DensityConverter(FyqApplication.instance).dpToPx(4f).toInt() }
    private val textPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ee4848")
            textSize = this@BadgeSpan.textSize
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Only paddingEnd is counted, twice. For 20px of text at density 2 (4dp = 8px), the width
        // is 20 + 16 = 36. fm is left untouched, so the line height follows the surrounding text.
        badgeWidth = textPaint.measureText(text, start, end).toInt() + paddingEnd * 2
        return badgeWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        drawBadge(canvas, x, y, paint)
        drawLabel(canvas, text, start, end, x, top, y, bottom, paint)
    }

    private fun drawBadge(
        canvas: Canvas,
        x: Float,
        y: Int,
        paint: Paint
    ) {
        // This sets the colour and the STROKE style on the paint passed in by the layout.
        // drawLabel does not use that paint for drawing.
        paint.color = badgeColor
        paint.isAntiAlias = true
        val fontMetricsInt = paint.fontMetricsInt

        val strokeWidth = paint.strokeWidth

        // The box runs from paddingStart past x to the end of the measured width. Vertically it
        // spans from 4/5 of the ascent above the baseline to 1/5 of the descent below it: with an
        // ascent of -40 and a descent of 10, that is y-32 to y+2.
        val rect = RectF(
            x + strokeWidth + paddingStart,
            (y + fontMetricsInt.ascent * 4 / 5).toFloat(),
            x + badgeWidth + strokeWidth,
            (y + fontMetricsInt.descent / 5).toFloat()
        )
        paint.style = Paint.Style.STROKE
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    private fun drawLabel(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val strokeWidth = paint.strokeWidth
        val fontMetricsInt = paint.fontMetricsInt
        // The label starts half of paddingEnd inside the box's left edge.
        val textX = x + strokeWidth + paddingStart + paddingEnd / 2
        // The baseline is raised by 1/5 of the surrounding ascent: with an ascent of -40, the
        // label sits at y-8, inside the box.
        val textY = (y + fontMetricsInt.ascent / 5).toFloat()
        canvas.drawText(text.subSequence(start, end).toString(), textX, textY, textPaint)
    }

}
