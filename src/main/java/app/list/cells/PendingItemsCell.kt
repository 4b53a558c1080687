/*
 * Holds a whole list of pending items as one row. Both name and id are the list's string form, so
 * they change whenever any item's string form changes. createHolder inflates RecyclerPairBinding
 * through reflection and returns a PendingItemsHolder.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.RecyclerPairBinding
import com.jalratix.fangyouquan.main.data.response.PendingItemData

/**
 * 待办事项列表单元格
 * 封装待办事项数据
 */
class PendingItemsCell(val items: List<PendingItemData>) : CellFactory {
    override val viewType: Int get() = LayoutIds.recycler_pair

    override val cellName: String get() = items.toString()

    override val cellId: String get() = items.toString()

    /**
     * attachToParent is false because the RecyclerView attaches the view itself.
     */
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 通过反射调用绑定类的 inflate 方法
        val binding = RecyclerPairBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as RecyclerPairBinding
        return PendingItemsHolder(binding, support)
    }
}
