/*
 * A cell holder that writes a HeardItemCell's title into tvHeard. Any other cell type is ignored
 * and leaves the previous text showing, and payloads are never read.
 */
package app.estate.list

import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import com.jalratix.fangyouquan.main.databinding.ItemEstateHeardBinding

class HeardViewHolder(private val binding: ItemEstateHeardBinding, support: CellSupport) : CellViewHolder(binding, support) {
    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
        if (itemCell is HeardItemCell) {
            val headerText = itemCell.heardString
            binding.tvHeard.text = headerText
        }
    }
}
