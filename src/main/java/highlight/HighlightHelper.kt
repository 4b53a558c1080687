package highlight

import android.graphics.RectF
import android.view.View

/** Where views sit on screen, for pointing at them in a guide. */
object HighlightHelper {
    /** The view's bounds in window coordinates. */
    fun getViewArea(view: View): RectF {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return RectF(location[0].toFloat(), location[1].toFloat(),
            (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat())
    }
}
