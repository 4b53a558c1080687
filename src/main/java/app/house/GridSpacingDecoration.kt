/*
 * Gives each grid item left and right offsets so that the gaps between columns and at both outer
 * edges share one dp spacing.
 */
package app.house

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int = 4,         //每行多少个
    private val spacing: Float = 10f,           //间距是多少
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts the dp spacing to whole pixels using the view's display density.
        val _spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, view.context.resources.displayMetrics).toInt()
        //获取view 在adapter中的位置。
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount                                           //view 所在的列
        // Left shrinks and right grows by one spanCount-th per column; with 12 px and 4 columns,
        // column 0 gets 12 left and 3 right, and column 1 gets 9 and 6.
        outRect.left = _spacing - column * _spacing / spanCount                      //计算这个item left 偏移量
        outRect.right = (column + 1) * _spacing / spanCount                          //计算这个item right 偏移量
    }
}
