/*
 * Renders a company row with its contract status, an optional level block and action buttons, and
 * forwards taps to support.itemClick. The listeners set in init report bindingAdapterPosition plus
 * an action id: 0 for the row itself, otherwise the tapped button's view id, so the receiver tells
 * the actions apart by id. bind sets the visibility of each optional part on every call, so a
 * recycled row keeps no earlier state.
 */
package main.ui.cells

import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as debounceClick
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import com.jalratix.fangyouquan.main.databinding.ItemSearchCompanyLevelBinding

class CompanyLevelHolder(private val binding: ItemSearchCompanyLevelBinding, support: CellSupport) :
    CellViewHolder(binding, support) {
    /**
     * Listeners are attached once per holder and read bindingAdapterPosition at tap time, so they
     * stay correct after the holder is rebound to another position.
     */
    init {
        itemView.debounceClick {
            support.itemClick?.invoke(bindingAdapterPosition, 0)
        }
        binding.buttonEdit.debounceClick {
            support.itemClick?.invoke(bindingAdapterPosition, binding.buttonEdit.id)
        }
        binding.buttonAddStore.debounceClick{
            support.itemClick?.invoke(bindingAdapterPosition, binding.buttonAddStore.id)
        }
        binding.buttonCompanyLevel.debounceClick{
            support.itemClick?.invoke(bindingAdapterPosition, binding.buttonCompanyLevel.id)
        }
        binding.companyDelect.debounceClick{
            support.itemClick?.invoke(bindingAdapterPosition, binding.companyDelect.id)
        }
    }

    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
        if(itemCell is CompanyLevelItem) {
            val data = itemCell.data
            binding.companyName.text = data.companyName
            if(data.ContractStatusStr.isNullOrEmpty()) {
                binding.contractStatusText.isVisible = false
            } else {
                binding.contractStatusText.isVisible = true
                binding.contractStatusText.text = data.ContractStatusStr
            }
            // The level block (icon, discount, period) appears only when CompanyLevel is
            // non-empty; for example, a Discount of 8 renders as "8折".
            if (data.CompanyLevel.isNullOrEmpty()) {
                binding.levelLayout.isVisible = false
            } else {
                binding.levelLayout.isVisible = true
                cellHost().imageDisplay()?.displayUrl(binding.imgVip,data.Icon)
                binding.discountText.text = "${data.Discount}折"
                // The period joins the two dates' timeText values with a hyphen.
                binding.periodText.text = "${data.StartDate?.timeText}-${data.EndDate?.timeText}"
            }
            // When canEdit is true the label is "编辑"; when it is false or null the label is "详情".
            // The same flag shows the company level button, while delete and add follow their own
            // flags.
            binding.buttonEdit.text = if (data.canEdit == true) {
                "编辑"
            } else "详情"
            binding.companyDelect.isVisible = data.CanDelete == true
            binding.buttonAddStore.isVisible  = data.CanAdd == true
            binding.buttonCompanyLevel.isVisible = data.canEdit == true
        }
    }

}
