package store.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 1-based adapter position of the item
        val column = parent.getChildAdapterPosition(view) + 1
        // Requires a GridLayoutManager; any other layout manager fails this cast.
        val columns = (parent.layoutManager as GridLayoutManager).spanCount

        // Last item of a row gets no right spacing; every item gets half spacing at the bottom
        if (column % columns == 0) {
            // With 3 spans, positions 2 and 5 give columns 3 and 6, which end their rows.
            outRect.set(0, 0, 0, spacing / 2)// 右边为最后时
        } else {
            outRect.set(0, 0, spacing, spacing / 2)
        }
    }
}
