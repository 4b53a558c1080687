/*
 * Shows a single label/value pair as one row. The label serves as the cell's name and id, and the
 * holder writes the label and value into its two text views.
 */
package app.customer.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.TwoLabelBinding as ParamItemBinding
import app.adapter.CellSupport
import app.adapter.CellViewHolder

/**
 * Cell showing a key/value pair.
 */
class ParamItemCell(val params: Pair<String, String>) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.paramItemCell

    override val cellName: String get() {
        return params.first
    }

    /**
     * Because the id is the label alone, two cells with the same label but different values share
     * an id.
     */
    override val cellId: String get() {
        return params.first
    }

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // 创建视图绑定
        val binding = ParamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParamItemViewHolder(binding, support)
    }

    class ParamItemViewHolder(private val binding: ParamItemBinding, support: CellSupport) :
        CellViewHolder(binding, support) {

        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            // Cells of other types are skipped, so the two text views keep their earlier content.
            if (itemCell is ParamItemCell) {
                binding.titleText.text = itemCell.params.first
                binding.valueText.text = itemCell.params.second
            }
        }
    }
}
