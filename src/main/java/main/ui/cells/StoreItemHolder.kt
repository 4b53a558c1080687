/*
 * Renders a store row for either a StoreCell or a StoreItemCell, which both carry the same data
 * fields, and reports a row tap to support.itemClick with action id 1. Each bind sets the text and
 * visibility of the row's views, so a recycled row does not keep the previous store's labels. The
 * private extensions at the end map the binding's numbered views to the names used in bind.
 */
package main.ui.cells

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as debounceClick
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.DrawableIds
import app.ui.binding.FlowInfoBinding

class StoreItemHolder(
    private val binding: FlowInfoBinding,
    support: CellSupport
) :
    CellViewHolder(binding, support) {
    init {
        itemView.debounceClick {
            support.itemClick?.invoke(bindingAdapterPosition, 1)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
        if (itemCell is StoreCell || itemCell is StoreItemCell) {
            itemCell.let {
                // The first type check guarantees that when the StoreCell cast yields null, the
                // item is a StoreItemCell, so the second cast succeeds.
                val info = (it as? StoreCell)?.data ?: (it as StoreItemCell).data
                // A null name is cleared explicitly so text from an earlier bind does not remain.
                info.storeName?.let { s -> binding.labelSeven.text = s } ?: let {
                    binding.labelSeven.text = ""
                }

                info.companyName?.let { s -> binding.tvCompany.text = s } ?: let {
                    binding.tvCompany.text = ""
                }
                binding.tvCompany.setTextColor(Color.parseColor("#666666"))
                // The company line is hidden when it equals the store name, so a store named after
                // its company shows one line; both names being null also hides it.
                binding.tvCompany.isVisible = info.storeName != info.companyName

                // The flags are ints: only 1 shows the abnormal or blacklist badge, and a
                // hasPlaceFileRecord of 1 picks the recorded background, while any other value
                // picks the none background.
                binding.tvAbnormal.isVisible = info.isStopCooperate == 1
                binding.tvBlacklist.isVisible = info.blackListStatus == 1
                if (info.hasPlaceFileRecord == 1) {
                    binding.iconImage.setBackgroundResource(DrawableIds.bgPlaceFileRecorded)
                } else {
                    binding.iconImage.setBackgroundResource(DrawableIds.bgPlaceFileNone)
                }

                // The contract line needs both dates' timeText to be non-empty; its text is still
                // assigned while the line is hidden.
                binding.labelEight.isVisible =
                    !info.startDate?.timeText.isNullOrEmpty() && !info.endDate?.timeText.isNullOrEmpty()
                binding.labelEight.text =
                    "合同有效日期:${info.startDate?.timeText} 至 ${info.endDate?.timeText}"
                binding.labelFive.isVisible = !info.managementInfo.isNullOrEmpty()
                binding.labelFive.text = "经营状况:${info.managementInfo}"
                binding.labelOne.isVisible = !info.hroc_Code.isNullOrEmpty()
                binding.labelOne.text = info.hroc_Code

                // Only a contractStatus of 3 shows the status text.
                binding.labelSix.isVisible = info.contractStatus == 3
                binding.labelSix.text = info.contractStatusStr

            }
        }
    }

}

// The store row's views, under the names this holder reads.
private val FlowInfoBinding.labelOne get() = tv01
private val FlowInfoBinding.tvCompany get() = tv02
private val FlowInfoBinding.tvAbnormal get() = tv03
private val FlowInfoBinding.tvBlacklist get() = tv04
private val FlowInfoBinding.labelFive get() = tv05
private val FlowInfoBinding.labelSix get() = tv06
private val FlowInfoBinding.labelSeven get() = tv07
private val FlowInfoBinding.labelEight get() = tv08
private val FlowInfoBinding.iconImage get() = ivLogo
