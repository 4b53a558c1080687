/*
 * Binds a HotSearchDataCell by setting the group title and installing a new XfSearchAdapter over
 * the group's rules on every bind.
 */
package search

import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.ui.binding.HotSearchPageItemBinding
import com.jalratix.fangyouquan.main.data.response.XFSearchData

class HotSearchPageCell(
  private val binding: HotSearchPageItemBinding,
  support: CellSupport,
  private val itemOnclick: (XFSearchData) -> Unit
) : CellViewHolder(binding, support) {
  override fun bind(itemCell: CellFactory, payloads: MutableList<Any?>) {
    when (itemCell) {
      is HotSearchDataCell -> {
        val data = itemCell.data
        binding.run {
          title.text = data.title
          // Turns off item animations in the nested list, because its adapter is replaced on each
          // bind.
          recyclerView.itemAnimator = null
          recyclerView.adapter = XfSearchAdapter(
            data.rules.toList(),
            itemOnclick
          )
        }
      }
    }
  }
}
