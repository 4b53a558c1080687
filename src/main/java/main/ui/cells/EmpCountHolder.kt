/*
 * Shows one employee row (name, mobile, company and store text, two role badges) and reports a row
 * tap to support.itemSelect with the adapter position. The private extensions at the end give the
 * binding's generic first and second text views the badge names used in bind.
 */
package main.ui.cells

import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as debounceClick
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.ui.binding.FlowTextBinding as LayoutSelectAgentBinding

class EmpCountHolder(private val binding: LayoutSelectAgentBinding, support: CellSupport) :
    CellViewHolder(binding, support) {
    init {
        itemView.debounceClick {
            support.itemSelect?.invoke(bindingAdapterPosition)
        }
    }

    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
        if (itemCell is EmpCountItem) {
            itemCell.let {
                val info = it.data
                binding.thirdText.text = info.empName
                // A missing mobile number shows as blank text instead of being left unset.
                binding.fifthText.text = info.Mobile ?: ""
                binding.fourthText.text = info.companyStore()
                // Each badge is shown only while its check on the data returns true and is hidden
                // otherwise.
                binding.textSoreManager.isVisible = info.isSoreManager()
                //负责人
                binding.textPrincipal.isVisible = info.isPrincipal()
            }
        }
    }

}

// The two role badges, under the names this holder reads.
private val LayoutSelectAgentBinding.textSoreManager get() = firstText
private val LayoutSelectAgentBinding.textPrincipal get() = secondText
