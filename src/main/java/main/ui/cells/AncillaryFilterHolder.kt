/*
 * Shows one titled section of checkable chips, one chip per AncillaryConfig in an
 * AncillaryFilterItem. Each chip writes its checked state straight back into that config's
 * selectValue. Every bind clears and rebuilds the chip group, so the configs rather than the views
 * hold the selection between binds, and any code reading the same list sees the user's choices.
 */
package main.ui.cells

import android.graphics.Color
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.DrawableIds
import com.jalratix.fangyouquan.main.data.response.AncillaryConfig
import app.ui.binding.ChipSectionBinding as ItemMoreFilterPopBinding
import com.google.android.material.chip.Chip

class AncillaryFilterHolder(
    private val binding: ItemMoreFilterPopBinding,
    support: CellSupport,
) : CellViewHolder(binding,support) {

    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
        if (itemCell is AncillaryFilterItem) {
            // Old chips are removed first so a recycled holder does not show the previous item's
            // chips next to the new ones.
            binding.chipGroup.removeAllViews()
            binding.sectionTitle.text = itemCell.keyString
            itemCell.listData.forEach {
                binding.chipGroup.addView(createChip(it))
            }
        }
    }

    private fun createChip(checkedConfig: AncillaryConfig):Chip{
        val chip= Chip(binding.root.context)
        chip.setText(checkedConfig.name)
        chip.setTextColor(Color.parseColor("#333333"))
        // Background, stroke and ripple are transparent, so the two icons set below are the only
        // visual sign of selection.
        chip.setChipBackgroundColorResource(android.R.color.transparent)
        chip.setChipStrokeColorResource(android.R.color.transparent)
        chip.setRippleColorResource(android.R.color.transparent)

        chip.isCheckable = true
        chip.isChipIconVisible = true
        chip.chipIcon = ContextCompat.getDrawable(binding.root.context, DrawableIds.icChipUnchecked)
        chip.isCheckedIconVisible = true
        chip.checkedIcon= ContextCompat.getDrawable(binding.root.context, DrawableIds.icChipChecked)
        // A null selectValue counts as unchecked; it is set before the listener is attached, so
        // the initial state is not reported back.
        chip.isChecked = checkedConfig.selectValue == true
        chip.setOnCheckedChangeListener { it, isChecked ->
            onChipChecked(checkedConfig,it,isChecked)
        }
        return chip
    }

    companion object {
        /**
         * Only isChecked is used, and it is copied into the config, changing the shared list entry
         * in place.
         */
        private fun onChipChecked(checkedConfig: AncillaryConfig,view: CompoundButton, isChecked: Boolean) {
            checkedConfig.selectValue = isChecked
        }

    }

}
