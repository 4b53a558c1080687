/*
 * Converts between dp and px using the display density of the Context given at construction; both
 * results add 0.5f before being returned as a Float.
 */
package app.nav

import android.content.Context

internal class DensityConverter(context: Context) {
    private val appContext: Context

    init {
        appContext = context
    }

    fun dpToPx(dp: Float): Float {
        val displayMetrics = appContext.resources.displayMetrics
        return dp * displayMetrics.density + 0.5f
    }

    fun pxToDp(dp: Float): Float {
        val displayMetrics = appContext.resources.displayMetrics
        return dp / displayMetrics.density + 0.5f
    }
}
