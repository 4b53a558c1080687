/*
 * Shows pending items in a nested two-column grid, so five items fill three rows. Each bind wraps
 * every item in a PendingItemCell and submits the new list.
 */
package app.list.cells

import androidx.recyclerview.widget.GridLayoutManager
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell.ReportDetailAdapter
import app.cell2.CellFactory
import app.ui.binding.RecyclerPairBinding

/**
 * 待办事项列表ViewHolder
 * 负责显示待办事项列表
 */
class PendingItemsHolder(private val binding: RecyclerPairBinding, support: CellSupport) :
    CellViewHolder(binding, support) {
    /**
     * The child CellSupport takes the outer support's callbacks value. The lazy adapter is created
     * in init.
     */
    private val adapter by lazy {
        // 创建子CellSupport，带上回调
        val childCs = CellSupport().apply {
            callbacks = support.callbacks
        }
        ReportDetailAdapter(childCs)
    }

    init {
        with(binding.list) {
            layoutManager = GridLayoutManager(context, 2)
            // The qualifier is needed because, inside with(binding.list), a bare adapter means the
            // RecyclerView's own property.
            adapter = this@PendingItemsHolder.adapter
        }
    }

    override fun bind(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell is PendingItemsCell) {
            binding.list.apply {
                val newList = itemCell.items.map { PendingItemCell(it) }
                this@PendingItemsHolder.adapter.submitList(newList)
            }
        }
    }
}
