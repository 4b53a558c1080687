/*
 * Binds a hot-search block with two radio tabs above a nested list. The inner ReportDetailAdapter
 * is created once per holder and attached in init. Tab clicks report this holder's position and
 * the tapped button id through support.onButtonClick. Each bind checks a tab from the cell's day
 * and replaces the nested list.
 */
package search

import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell.ReportDetailAdapter
import app.cell2.CellFactory
import app.res.ViewIds
import app.ui.binding.RadioListBinding

class HotSearchViewHolder(private val binding: RadioListBinding, support: CellSupport) :
    CellViewHolder(binding, support) {

    private val adapterLazy = lazy { ReportDetailAdapter(CellSupport()) }

    private val adapter get() = adapterLazy.value
    init {
        binding.recyclerView.adapter = adapter
        binding.radioButton2.setOnClickListener {
            support.onButtonClick?.invoke(
                adapterPosition,
                it.id
            )
        }
        binding.radioButton1.setOnClickListener {
            support.onButtonClick?.invoke(
                adapterPosition,
                it.id
            )
        }
    }

    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
        if (itemCell is HotSearchRuleCell) {
            // A period of 7 days selects the weekly tab, anything else the other one
            if (itemCell.day == 7) {
                binding.radioGroup.check(ViewIds.ad)
            } else {
                binding.radioGroup.check(ViewIds.Zc)
            }
            // Each data entry becomes a HotSearchDataCell whose click goes to
            // support.onXfItemClick with this outer row's position.
            adapter.submitList(itemCell.data.map {
                HotSearchDataCell(it) {
                    support.onXfItemClick?.invoke(it, adapterPosition)
                }
            })
        }
    }
}
