/*
 * Sets horizontal item offsets from screen metrics that are computed once. The item at adapter
 * position 0 gets startSpacing on its left, and every item gets endSpacing on its right. No
 * vertical offset is added.
 */
package app.estate.list

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RuleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val startSpacing: Int
    private val endSpacing: Int
    init {
        val displayMetrics = context.resources.displayMetrics
        val imageSize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53F, displayMetrics).toInt()
        startSpacing=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20F,displayMetrics).toInt()
        // For example, at density 3 and a width of 1080 px: the image is 159 px and start is 60
        // px, so end is 270 - 159 - 30 = 81 px.
        endSpacing = displayMetrics.widthPixels / 4 - imageSize - startSpacing/2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.set(startSpacing, 0, endSpacing, 0)
        } else {
            outRect.set(0, 0, endSpacing, 0)
        }
    }
}
