/*
 * Converts dp values to pixels with the system display density, rounding by adding 0.5;
 * DensityUtils exposes the integer form as a plain function.
 */
package app.activity.ktx

import android.content.res.Resources

fun Number.dpToPx(): Int {
    // With density 2.75, 10.dpToPx() gives 10 × 2.75 + 0.5 = 28.0, truncated to 28. Other Number
    // types such as Long are first cut to Int, dropping any fraction.
    return when (this) {
        is Int -> (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        is Float -> (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        is Double -> (this.toDouble() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        else -> (this.toInt().toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}

fun Number.dpToPxFloat(): Float {
    return when (this) {
        is Int -> (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f)
        is Float -> (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f)
        is Double -> (this.toDouble() * Resources.getSystem().displayMetrics.density + 0.5f).toFloat()
        else -> (this.toInt().toFloat() * Resources.getSystem().displayMetrics.density + 0.5f)
    }
}

object DensityUtils {
    fun dp2px(dp: Number) = dp.dpToPx()
}
