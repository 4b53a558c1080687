/*
 * Shows the contact phone block of the personal page in the layout_personal_four row, hiding the
 * whole groupHeader when the employee has no PhoneNum. The holder's init wires contactContent and
 * textExit once, and each click hands the current position and the view id to the CellSupport
 * listener.
 */
package app.personal.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.update.setOnSingleClickListener as setDebouncedClick
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.databinding.LayoutPersonalFourBinding

class PersonalPhoneCell(val mEmployeeData: EmployeeData) : CellFactory {
    inner class PersonalPhoneViewHolder(
        private val binding: LayoutPersonalFourBinding,
        support: CellSupport
    ) : CellViewHolder(binding, support) {

        init {
            binding.contactContent.setDebouncedClick { support.clickListener()?.invoke(position, binding.contactContent.id) }
            binding.textExit.setDebouncedClick { support.clickListener()?.invoke(position, binding.textExit.id) }
        }
        override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
            if (itemCell is PersonalPhoneCell) {
                val data = itemCell.mEmployeeData
                // Visibility is set in both branches because a reused holder may still carry the
                // state of an earlier row; on the empty path the texts keep their old values but
                // stay hidden.
                if (data.PhoneNum.isNullOrEmpty()) {
                    binding.groupHeader.visibility = View.GONE
                } else {
                    binding.labelText.text = data.PhoneContent
                    binding.contactContent.text = data.PhoneNum
                    binding.groupHeader.visibility = View.VISIBLE
                }
            }
        }
    }

    override val viewType: Int get() = LayoutIds.layout_personal_four

    /**
     * Like cellId, this is a fixed string, so all instances share one identity.
     */
    override val cellName: String
        get() = "PersonalCellFour"

    override val cellId: String
        get() = "PersonalCellFour"

    override fun createHolder(
        parent: ViewGroup,
        support: CellSupport,
    ): CellViewHolder {
        return PersonalPhoneViewHolder(
            LayoutPersonalFourBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            support
        )
    }
}
