package app.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 列表项间距装饰器
 * 根据 [edge] 确定在哪个方向添加间距。
 *
 * @param spacing 间距大小（px）
 * @param skipCount 跳过的列表项数（前 skipCount 项不添加间距）
 */
class SpacingDecoration(private val spacing: Int, private val skipCount: Int = 0) : RecyclerView.ItemDecoration() {

    companion object

    /** 间距添加方向：0 左侧，2 右侧，3 底部，其他值（默认 1）顶部 */
    @set:JvmName("setEdgeValue")
    private var edge: Int = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION (-1) is below any skipCount of 0 or more, so views being removed get no
        // spacing.
        val position = parent.getChildAdapterPosition(view)
        if (position < skipCount) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Each case sets all four sides, so only one side gets spacing.
        when (edge) {
            0 -> outRect.set(spacing, 0, 0, 0)
            2 -> outRect.set(0, 0, spacing, 0)
            3 -> outRect.set(0, 0, 0, spacing)
            else -> outRect.set(0, spacing, 0, 0)
        }
    }

    /**
     * 设置间距添加方向
     *
     * @param edgeFlag 方向值：0 左侧，2 右侧，3 底部，其他值顶部
     */
    fun setEdge(edgeFlag: Int) {
        // Takes effect only when offsets are next recomputed, not for items already laid out.
        this.edge = edgeFlag
    }
}
