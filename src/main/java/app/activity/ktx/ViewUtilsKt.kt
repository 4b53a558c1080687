/*
 * Extension helpers for views: click listeners that disable the view for a debounce window, text
 * width measurement, a saturation filter, and helpers that color part of a text, set compound
 * drawables or hide empty text. The click helpers report each click to VdsAgent before running.
 */
package app.activity.ktx

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.growingio.android.sdk.autoburry.VdsAgent

fun View.hideSystemBars() {
    // Hides only the IME inset type; nothing happens when no insets controller is found.
    ViewCompat.getWindowInsetsController(this)?.also { it.hide(WindowInsetsCompat.Type.ime()) }
}

/**
 * Repeat clicks are blocked by disabling the view until the posted re-enable runs debounceTime ms
 * later; onclick itself runs at once.
 */
fun View.doubleOnclick(debounceTime: Long = 500, onclick: () -> Unit) {
    setOnClickListener {
        VdsAgent.lambdaOnClick(it)
        clickDelayed(debounceTime, onclick, this)
    }
}

fun View.doubleOnclickImmediate(onclick: () -> Unit, debounceTime: Long = 500) {
    setOnClickListener {
        VdsAgent.lambdaOnClick(it)
        clickImmediate(debounceTime, onclick, this)
    }
}

private fun clickImmediate(debounceTime: Long, onclick: () -> Unit, it: View) {
    // If onclick throws, the re-enable is never posted and the view stays disabled.
    it.isEnabled = false
    onclick()
    it.postDelayed({
        it.isEnabled = true
    }, debounceTime)
}

private fun clickDelayed(debounceTime: Long, onclick: () -> Unit, it: View) {
    it.isEnabled = false
    onclick()
    it.postDelayed({
        it.isEnabled = true
    }, debounceTime)
}

fun measureTextWidth(context: Context, text: String, textSize: Int): Float {
    val paint = TextPaint()
    // textSize is in sp: with scaledDensity 3, 14 gives a 42 px paint size.
    val scaledPixels = context.resources.displayMetrics.scaledDensity * textSize
    paint.textSize = scaledPixels
    return paint.measureText(text)
}


/**
 * 设置图标灰度颜色
 */
fun View.setSaturation(saturation: Float) {
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    // Saturation 0 gives grayscale and 1 leaves colors unchanged.
    colorMatrix.setSaturation(saturation)
    val filter = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = filter
    this.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

fun TextView.highlightText(char: String) {
    val spannableString = android.text.SpannableString(getText())
    // Only the first match's first character is colored; char must occur in the text, since -1 is
    // no valid span start.
    val start = getText().indexOf(char)
    spannableString.setSpan(
        ForegroundColorSpan(Color.parseColor("#ff3c2a")),
        start,
        start + 1,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setText(spannableString)
}

/**
 * 设置右侧icon
 */
fun TextView.setRightDrawable(resId: Int) {
    try {
        val drawable = ContextCompat.getDrawable(this.context, resId)
        // Compound drawables need explicit bounds; a missing resource clears all four drawables.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        this.setCompoundDrawables(null, null, drawable, null)
    } catch (e: Resources.NotFoundException) {
        this.setCompoundDrawables(null, null, null, null)
    }
}

fun AppCompatTextView.setColoredText(
    string: String,
    startIndex: Int,
    endIndex: Int,
    colorString: String = "#FFEE4848"
) {
    SpannableString(string).also {
        val fcs = ForegroundColorSpan(Color.parseColor(colorString))
        it.setSpan(fcs, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.text = it
    }
}
/**
 * 设置上侧icon
 */
fun TextView.setTopDrawable(resId: Int) {
    try {
        val drawable = ContextCompat.getDrawable(this.context, resId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        this.setCompoundDrawables(null, drawable, null, null)
    } catch (e: Resources.NotFoundException) {
        this.setCompoundDrawables(null, null, null, null)
    }
}

fun TextView.setTextOrHide(string: String?) {
    // Null or empty hides the view with GONE, freeing its layout space.
    visibility = if (string.isNullOrEmpty()) View.GONE else View.VISIBLE
    VdsAgent.onSetViewVisibility(this, visibility)
    text = string ?: ""
}

/**
 * Uses setColoredText's default red color.
 */
fun AppCompatTextView.setSpanText(string: String, startIndex: Int, endIndex: Int) = setColoredText(string, startIndex, endIndex)
