package app.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.complaint.rulelist.FormItemKit
import app.res.DimenRes

/**
 * Like SimpleDividerDecoration, but it uses the group left inset and skips image and empty-image
 * form rows.
 */
class GroupDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var leftInset: Int
    private var dividerHeight: Int

    private var paint: Paint

    init {
        leftInset = context.resources.getDimensionPixelOffset(DimenRes.GROUP_DIVIDER_LEFT_INSET)
        dividerHeight = context.resources.getDimensionPixelOffset(DimenRes.DIVIDER_HEIGHT)

        paint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFEEEEEE")
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // A single laid-out child gets no divider.
        if (parent.childCount > 1) {
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                // Keeps getItemViewType within the adapter's item count. adapter!! throws if no
                // adapter is attached.
                if(index < parent.adapter!!.itemCount) {
                    // No divider below image items
                    val createEmptyImageViewType =
                        FormItemKit.createEmptyImageViewType
                    if (createEmptyImageViewType != parent.adapter!!.getItemViewType(index)) {
                        val createImageViewType =
                            FormItemKit.createImageViewType
                        if(createImageViewType != parent.adapter!!.getItemViewType(index)) {
                            // Fills the child's bottom dividerHeight pixels. For example, inset
                            // 16, height 1, bottom 200 and width 1080 give (16, 199, 1080, 200).
                            c.drawRect(leftInset.toFloat(),
                                (child.bottom - dividerHeight).toFloat(),
                                child.width.toFloat(),
                                child.bottom.toFloat(),
                                paint)
                        }
                    }
                }
            }
        }
    }
}
